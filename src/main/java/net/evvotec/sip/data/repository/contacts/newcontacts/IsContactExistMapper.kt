/*
 * Chooses how to save a contact after an existence check. An existing contact is saved as
 * UPDATED_NOT_SYNCED and a new one as NEW_NOT_SYNCED, each through a ContactCallbackFactory with
 * the matching isNew flag. Only after the save completes does it emit the delegate's count for the
 * UPDATE or ADD operation.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate.SyncOperation
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class IsContactExistMapper(
    private val repoDelegate: ContactPersonalRepoDelegate,
    private val contact: PersonalContact
) : Function<Boolean, Single<Int>> {
    override fun apply(isContactExist: Boolean): Single<Int> = with(repoDelegate) {
        if (isContactExist) {
            dataSource
                .saveWithStatus(
                    ContactSyncStatus.UPDATED_NOT_SYNCED,
                    ContactCallbackFactory(this, contact, isNew = false)
                )
                .andThen(countForOperation(SyncOperation.UPDATE))
        } else {
            dataSource
                .saveWithStatus(
                    ContactSyncStatus.NEW_NOT_SYNCED,
                    ContactCallbackFactory(this, contact, isNew = true)
                )
                .andThen(countForOperation(SyncOperation.ADD))
        }
    }
}
