// Stand-in for the backend's private-contacts service (part of BackendServer): contacts of every type kept in memory.
package net.evvotec.stubs.backend

import com.google.gson.JsonObject

/**
 * /private-contacts: GET ?type= lists a type; POST inserts (giving ids to records without one) and answers the inserted records;
 * PUT replaces records by id; DELETE ?id=&id= deletes. /private-contacts/source-info: whether the asking
 * device (header X-Device-Id) and whether other devices have changed contacts here.
 */
internal fun privateContacts(server: BackendServer) {
    val contacts = LinkedHashMap<String, JsonObject>()
    val devices = HashSet<String>()
    var lastId = 0
    server.register("/private-contacts") { request ->
        synchronized(contacts) {
            if (request.method != "GET") request.header(DEVICE_ID)?.let(devices::add)
            when (request.method) {
                "GET" -> contacts.values.filter { it["type"]?.asString == request.param("type") }
                "POST" -> request.body.asJsonArray.map { element ->
                    element.asJsonObject.also {
                        if (it["id"]?.isJsonNull != false) it.addProperty("id", "${++lastId}")
                        contacts[it["id"].asString] = it
                    }
                }
                "PUT" -> {
                    request.body.asJsonArray.map { it.asJsonObject }
                        .filter { it["id"]?.asString in contacts }
                        .forEach { contacts[it["id"].asString] = it }
                    null
                }
                "DELETE" -> {
                    request.query["id"].orEmpty().forEach { contacts.remove(it) }
                    null
                }
                else -> throw BackendServer.Failure(405)
            }
        }
    }
    server.register("/private-contacts/source-info") { request ->
        val device = request.header(DEVICE_ID)
        synchronized(contacts) {
            mapOf("isCurrentDeviceRegistered" to device?.let { it in devices }, "isOtherDevicesRegistered" to devices.any { it != device })
        }
    }
}

private const val DEVICE_ID = "X-Device-Id"
