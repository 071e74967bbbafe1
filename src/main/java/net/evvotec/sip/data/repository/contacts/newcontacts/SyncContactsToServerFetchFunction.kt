/*
 * Adapts ChunkWrapper.updateChunked into a Kotlin function over stored contact entities and a
 * chunk number, passing the chunk number first. It returns the wrapper's stream of processed
 * private contacts paired with their sync status.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class SyncContactsToServerFetchFunction(
    private val receiver: ChunkWrapper
) : (List<ContactConfBridgeEntity>, Int) -> Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {

    override operator fun invoke(contacts: List<ContactConfBridgeEntity>, chunkNumber: Int): Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
        return receiver.updateChunked(chunkNumber, contacts)
    }
}
