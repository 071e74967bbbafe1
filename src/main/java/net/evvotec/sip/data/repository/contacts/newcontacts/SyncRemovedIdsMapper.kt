/*
 * Sends a list of contact ids to the remote gateway's deleteContacts, whose Flowable emits id
 * lists paired with a sync status.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus

internal class SyncRemovedIdsMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<List<String>, Flowable<Pair<List<String>, ContactSyncStatus>>> {
    override fun apply(ids: List<String>) = repoDelegate.remoteSource.gateway().deleteContacts(ids)
}
