/*
 * Turns the result of an existence check into a save-then-push step: the contact is stored locally
 * with an unsynced status, then the matching kind of change is pushed to the server.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class AddNewOrUpdateContactMapper(
    private val delegate: ContactConfBridgeRepoDelegate,
    private val contact: ConferenceBridgeContact
) : Function<Boolean, Single<Int>> {

    override fun apply(isContactExist: Boolean): Single<Int> {
        // andThen starts the sync only after the local save completes. If the save fails, the sync
        // is skipped and the save error is emitted instead.
        return if (isContactExist) {
            delegate.dataSource
                .saveContact(ContactSyncStatus.UPDATED_NOT_SYNCED, ContactEntityBuilder(delegate, contact, isNew = false))
                .andThen(delegate.syncContactsToServer(ContactConfBridgeRepoDelegate.SyncOperation.UPDATE))
        } else {
            delegate.dataSource
                .saveContact(ContactSyncStatus.NEW_NOT_SYNCED, ContactEntityBuilder(delegate, contact, isNew = true))
                .andThen(delegate.syncContactsToServer(ContactConfBridgeRepoDelegate.SyncOperation.ADD))
        }
    }
}
