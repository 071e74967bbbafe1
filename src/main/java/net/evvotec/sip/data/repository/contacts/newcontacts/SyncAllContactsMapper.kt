/*
 * Chooses the full sync path based on whether any local contacts are still unsynced. If some are,
 * the additions, updates and removals are pushed first and their counts are combined into a
 * SyncStat, which is then handed on to the download step. If none are, only the download and
 * cleanup run.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.utils.rx.Rx3Schedulers

internal class SyncAllContactsMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<Boolean, Single<SyncStat>> {

    override fun apply(hasNotSyncedContacts: Boolean): Single<SyncStat> {
        return with(delegate) {
            // zip emits only after all three pushes succeed. If any of them fails, the whole sync
            // fails and the download step never runs.
            if (hasNotSyncedContacts) {
                Single.zip(
                    syncContactsToServer(ContactConfBridgeRepoDelegate.SyncOperation.ADD),
                    syncContactsToServer(ContactConfBridgeRepoDelegate.SyncOperation.UPDATE),
                    syncRemovedContactsToServer(),
                    SyncStatCombiner()
                ).flatMap(SyncAllContactsFlatMapper(this))
            } else {
                val syncContactsFromServerSource = gatewayProvider.provide()
                    .api.getContacts("privateContact.conferenceBridge")
                    .subscribeOn(Rx3Schedulers.io())
                    .flatMap(SyncContactsFromServerMapper(this))
                    .doOnError(SyncContactsFromServerErrorHandler(this))
                    .ignoreElement()

                // With nothing to push, the result is always SyncStat(0, 0, 0), emitted once the
                // download and the cleanup both complete.
                return@with syncContactsFromServerSource
                    .andThen(dataSource.removeSyncFailedContacts().doOnError(RemoveSyncFailedContactsErrorHandler(this)))
                    .toSingleDefault(SyncStat(0, 0, 0))
            }
        }
    }
}
