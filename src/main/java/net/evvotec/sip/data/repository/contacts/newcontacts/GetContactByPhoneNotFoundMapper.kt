/*
 * Converts Room's empty-result error into a ContactNotFoundException carrying the searched phone
 * number, so callers get a domain error instead of a database one; every other error passes
 * through unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class GetContactByPhoneNotFoundMapper(
    private val phone: String
) : Function<Throwable, Single<ConferenceBridgeContact>> {

    override fun apply(t: Throwable): Single<ConferenceBridgeContact> {
        if (t is EmptyResultSetException) {
            return Single.error(ContactNotFoundException(phone))
        }
        return Single.error(t)
    }
}
