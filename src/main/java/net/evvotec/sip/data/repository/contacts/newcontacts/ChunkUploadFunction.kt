/*
 * Adapts the chunk wrapper's upload call to a two-argument function of entity list and chunk
 * number, whose Flowable pairs the resulting private contact entities with a sync status.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class ChunkUploadFunction(private val receiver: ChunkWrapper) : (List<ContactPersonalEntity>, Int) -> Flowable<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
    /**
     * Arguments reach upload with the chunk number first.
     */
    override fun invoke(list: List<ContactPersonalEntity>, chunkNumber: Int) = receiver.upload(chunkNumber, list)
}
