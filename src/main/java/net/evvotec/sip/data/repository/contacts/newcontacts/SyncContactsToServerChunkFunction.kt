/*
 * Adapts ChunkWrapper.addChunked into a Kotlin function of (contacts, chunk number) and swaps the
 * argument order for the call. Its Flowable result fits the Publisher-returning function that
 * SyncContactsToServerPublisherMapper takes.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncContactsToServerChunkFunction(
    private val receiver: ChunkWrapper
) : (List<ConferenceBridgeContact>, Int) -> Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {

    override operator fun invoke(contacts: List<ConferenceBridgeContact>, chunkNumber: Int): Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
        return receiver.addChunked(chunkNumber, contacts)
    }
}
