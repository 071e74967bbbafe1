// Stand-in for the backend's configuration service (part of BackendServer): the user's features kept in memory.
package net.evvotec.stubs.backend

/**
 * /configuration/features: GET ?name= answers the feature ({"isEnabled": ...}, 404 when unknown); PUT ?name=&isEnabled=
 * sets it; DELETE ?name= removes it.
 */
internal fun features(server: BackendServer) {
    val features = HashMap<String, Boolean>()
    server.register("/configuration/features") { request ->
        val name = request.param("name") ?: throw BackendServer.Failure(400)
        synchronized(features) {
            when (request.method) {
                "GET" -> mapOf("isEnabled" to (features[name] ?: throw BackendServer.Failure(404)))
                "PUT" -> {
                    features[name] = request.param("isEnabled").toBoolean()
                    null
                }
                "DELETE" -> {
                    features.remove(name)
                    null
                }
                else -> throw BackendServer.Failure(405)
            }
        }
    }
}
