/*
 * Error mapper for a Single contact lookup. Room's EmptyResultSetException, meaning the query
 * returned no row, becomes ContactNotFoundException carrying the phone; every other error passes
 * through as is.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class ContactNotFoundSingleMapper(private val phone: String) : Function<Throwable, Single<PersonalContact>> {
    override fun apply(e: Throwable): Single<PersonalContact> {
        return if (e is EmptyResultSetException) {
            Single.error(ContactNotFoundException(phone))
        } else {
            Single.error(e)
        }
    }
}
