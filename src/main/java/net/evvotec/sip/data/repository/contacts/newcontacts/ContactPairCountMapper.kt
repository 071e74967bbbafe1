/*
 * Handles one upload result pair by writing its sync status to each listed contact that has an id,
 * then emitting how many count as inserted.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class ContactPairCountMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<Pair<List<PrivateContactEntity>, ContactSyncStatus>, Single<Int>> {
    override fun apply(pair: Pair<List<PrivateContactEntity>, ContactSyncStatus>) = pair.run {
        val list = first
        val status = second
        // Only SYNCED counts the list: 3 entities give 3 with SYNCED and 0 with any other status,
        // though the status is written either way.
        val inserted = if (status == ContactSyncStatus.SYNCED) {
            list.size
        } else {
            0
        }
        repoDelegate.dataSource
            .updateStatus(list.mapNotNull { it.id }, status)
            .toSingleDefault(inserted)
    }
}
