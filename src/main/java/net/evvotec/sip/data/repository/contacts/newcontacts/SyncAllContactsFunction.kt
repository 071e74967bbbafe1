/*
 * Runs one full contact sync step, chosen by whether any contacts are still unsynced. If some are,
 * it zips the added, updated and deleted counts into a SyncStat, then refreshes from the server
 * through SyncStatFlatMapper. If none are, it only refreshes from the server and reports
 * SyncStat(0, 0, 0).
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate.SyncOperation
import net.evvotec.sip.utils.rx.Rx3Schedulers

internal class SyncAllContactsFunction(private val repoDelegate: ContactPersonalRepoDelegate) : Function<Boolean, Single<SyncStat>> {
    override fun apply(hasNotSyncedContacts: Boolean): Single<SyncStat> = repoDelegate.run {
        if (hasNotSyncedContacts) {
            Single.zip(
                countForOperation(SyncOperation.ADD),
                countForOperation(SyncOperation.UPDATE),
                countDeleted(),
                SyncStatZipper
            )
                .flatMap(SyncStatFlatMapper(this))
        } else {
            // The fetch runs on the io scheduler. Its result replaces the synced rows, and only
            // then are sync-failed rows removed; an error at either step is logged and still fails
            // the Single.
            remoteSource.gateway()
                .api
                .getContacts("privateContact.personalContact")
                .subscribeOn(Rx3Schedulers.io())
                .flatMap(ContactsFromServerMapper(this))
                .doOnError(ContactsFromServerErrorLogger(this))
                .ignoreElement()
                .andThen(
                    dataSource.removeSyncFailed()
                        .doOnError(RemoveSyncFailedErrorLogger(this))
                )
                .toSingleDefault(SyncStat(0, 0, 0))
        }
    }
}
