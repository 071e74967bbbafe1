/*
 * Applies a remote delete result. When the status is SYNCED, it deletes those ids locally and
 * emits their count; otherwise it deletes nothing and emits 0.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus

internal class SyncRemovedStatusMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<Pair<List<String>, ContactSyncStatus>, Single<Int>> {
    override fun apply(pair: Pair<List<String>, ContactSyncStatus>) = pair.run {
        val ids = first
        val status = second

        // For example, 4 ids give 4 with SYNCED and 0 with any other status.
        if (status == ContactSyncStatus.SYNCED) {
            repoDelegate.dataSource.deleteByIds(ids).toSingleDefault(ids.size)
        } else {
            Single.just(0)
        }
    }
}
