package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.rest.apis.api.PrivateContactsApi
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * The server's private contacts for the contacts repositories: [api] to read them; deletes go through
 * [chunkWrapper], each chunk emitted with the status it got.
 */
class PrivateContactsGateway(val api: PrivateContactsApi, private val chunkWrapper: ChunkWrapper) {

    fun deleteContacts(ids: List<String>) = ChunkDeleteFunction(chunkWrapper).invoke(ids, 1)

    @JvmName("deleteConferenceBridgeContacts")
    fun deleteContacts(contacts: List<ConferenceBridgeContact>) = deleteContacts(contacts.mapNotNull { it.id })
        .map { (ids, status) -> contacts.filter { it.id in ids } to status }
}
