package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncContactsToServerChunkFunction(
    private val receiver: ChunkWrapper
) : (List<ConferenceBridgeContact>, Int) -> Any {

    /**
     * The arguments are passed in swapped order: chunkNumber goes first to addChunked, contacts
     * second.
     */
    override operator fun invoke(contacts: List<ConferenceBridgeContact>, chunkNumber: Int): Any {
        return receiver.addChunked(chunkNumber, contacts)
    }
}
