/*
 * Runs the second stage of a full sync once local changes have been pushed. It downloads the
 * conference-bridge contacts, replaces the local copy, removes contacts whose sync failed, and
 * then re-emits the incoming SyncStat unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.utils.rx.Rx3Schedulers

internal class SyncAllContactsFlatMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<SyncStat, Single<SyncStat>> {

    override fun apply(syncStat: SyncStat): Single<SyncStat> {
        return with(delegate) {
            val syncContactsFromServerSource = gatewayProvider.provide()
                .api.getContacts("privateContact.conferenceBridge")
                .subscribeOn(Rx3Schedulers.io())
                .flatMap(SyncContactsFromServerMapper(this))
                .doOnError(SyncContactsFromServerErrorHandler(this))
                .ignoreElement()

            // ignoreElement drops the stored count, so only completion matters. The cleanup starts
            // after the download completes, and an error in either step ends the chain, so the
            // SyncStat is emitted only when both steps succeed.
            return@with syncContactsFromServerSource
                .andThen(dataSource.removeSyncFailedContacts().doOnError(RemoveSyncFailedContactsErrorHandler(this)))
                .toSingleDefault(syncStat)
        }
    }
}
