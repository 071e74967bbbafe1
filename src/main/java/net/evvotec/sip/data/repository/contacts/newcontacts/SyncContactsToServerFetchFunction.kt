package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper

internal class SyncContactsToServerFetchFunction(
    private val receiver: ChunkWrapper
) : (List<ContactConfBridgeEntity>, Int) -> Any {

    /**
     * Sends stored entities, not domain contacts, to updateChunked, with chunkNumber first.
     */
    override operator fun invoke(contacts: List<ContactConfBridgeEntity>, chunkNumber: Int): Any {
        return receiver.updateChunked(chunkNumber, contacts)
    }
}
