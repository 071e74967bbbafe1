/*
 * Refreshes local contacts from the server, then hands back the given SyncStat unchanged. The
 * fetch runs on the io scheduler and replaces synced rows in a transaction before sync-failed rows
 * are removed; an error at either step is logged and fails the Single.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.utils.rx.Rx3Schedulers

internal class SyncStatFlatMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<SyncStat, Single<SyncStat>> {
    override fun apply(stat: SyncStat) = repoDelegate.run {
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
            .toSingleDefault(stat)
    }
}
