/*
 * Applies the server's answer to a deletion batch, removing the contacts locally only when the
 * server reports them as synced.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncRemovedContactsToServerCountMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<Pair<List<ConferenceBridgeContact>, ContactSyncStatus>, Single<Int>> {

    override fun apply(pair: Pair<List<ConferenceBridgeContact>, ContactSyncStatus>): Single<Int> {
        val deletedContacts = pair.first
        val status = pair.second
        // For example, 3 contacts with SYNCED give 3 once deleteByIds completes. Any other status
        // leaves the local rows untouched and emits 0.
        return if (status == ContactSyncStatus.SYNCED) {
            with(delegate) {
                dataSource.deleteByIds(deletedContacts)
                    .toSingleDefault(deletedContacts.size)
            }
        } else {
            Single.just(0)
        }
    }
}
