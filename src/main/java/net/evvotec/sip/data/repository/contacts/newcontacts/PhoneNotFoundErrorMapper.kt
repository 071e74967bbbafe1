/*
 * Error mapper for a contact lookup by id. Room's EmptyResultSetException becomes
 * ContactNotFoundException whose message names the contact id, and any other error passes on
 * unchanged as a failing Completable.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException

internal class PhoneNotFoundErrorMapper(private val contactId: String) :
    Function<Throwable, Completable> {
    override fun apply(e: Throwable): Completable {
        return if (e is EmptyResultSetException) {
            Completable.error(
                ContactNotFoundException(
                    buildString {
                        // For id abc the message reads: Contact with contactId: abc not found!
                        append("Contact with contactId: ")
                        append(contactId)
                        append(" not found!")
                    }
                )
            )
        } else {
            Completable.error(e)
        }
    }
}
