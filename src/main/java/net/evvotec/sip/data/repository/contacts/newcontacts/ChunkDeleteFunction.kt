/*
 * Adapts the chunk wrapper's delete call to a two-argument function, giving the chunk number to
 * delete first and the id list second.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper

internal class ChunkDeleteFunction(private val receiver: ChunkWrapper) : (List<String>, Int) -> Flowable<Pair<List<String>, ContactSyncStatus>> {
    override fun invoke(list: List<String>, chunkNumber: Int) = receiver.delete(chunkNumber, list)
}
