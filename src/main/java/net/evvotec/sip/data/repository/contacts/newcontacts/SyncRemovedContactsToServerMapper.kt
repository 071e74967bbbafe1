/*
 * Sends a batch of contacts to the server for deletion, using a gateway obtained from
 * gatewayProvider on each call. It returns the contacts paired with their resulting sync status,
 * the shape that SyncRemovedContactsToServerCountMapper takes.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncRemovedContactsToServerMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<List<ConferenceBridgeContact>, Flowable<Pair<List<ConferenceBridgeContact>, ContactSyncStatus>>> {

    override fun apply(it: List<ConferenceBridgeContact>): Flowable<Pair<List<ConferenceBridgeContact>, ContactSyncStatus>> {
        return delegate.gatewayProvider.provide().deleteContacts(it)
    }
}
