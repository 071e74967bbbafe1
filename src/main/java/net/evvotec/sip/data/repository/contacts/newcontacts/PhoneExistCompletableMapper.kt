/*
 * Checks that a loaded contact entity holds a given phone number. It completes on the first phone
 * whose number equals it exactly; otherwise it fails with IllegalStateException naming the number
 * and contact id.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity

internal class PhoneExistCompletableMapper(
    private val phoneNumber: String,
    private val contactId: String
) : Function<ContactPersonalEntity, Completable> {
    override fun apply(entity: ContactPersonalEntity): Completable {
        // An entity with no phones always fails.
        for (phone in entity.phones) {
            if (phone.number == phoneNumber) {
                return Completable.complete()
            }
        }
        return Completable.error(
            IllegalStateException(
                "The phone number: $phoneNumber not found in contact with id: $contactId"
            )
        )
    }
}
