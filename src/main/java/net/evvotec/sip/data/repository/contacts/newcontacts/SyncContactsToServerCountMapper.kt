/*
 * Records the server's answer for one processed batch by writing the returned status onto the
 * batch's local rows, then emits how many of them count as synced.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class SyncContactsToServerCountMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<Pair<List<PrivateContactEntity>, ContactSyncStatus>, Single<Int>> {

    override fun apply(pair: Pair<List<PrivateContactEntity>, ContactSyncStatus>): Single<Int> {
        val processedContacts = pair.first
        val status = pair.second
        // Only a SYNCED batch counts. For example, 4 contacts with SYNCED give 4, while the same 4
        // with any other status give 0, yet their status is still written. Contacts with a null id
        // are skipped in the update.
        val processedContactsCount: Int = if (status == ContactSyncStatus.SYNCED) processedContacts.size else 0
        return with(delegate) {
            dataSource.updateSyncStatus(processedContacts.mapNotNull { it.id }, status).toSingleDefault(processedContactsCount)
        }
    }
}
