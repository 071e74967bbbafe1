package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.ContactNotFoundException

/**
 * Maps Room's empty result to ContactNotFoundException carrying the phone; other errors propagate
 * unchanged.
 */
internal class ContactNotFoundSingleMapper(private val phone: String) : Function<Throwable, Single<*>> {
    override fun apply(e: Throwable): Single<*> {
        return if (e is EmptyResultSetException) {
            Single.error<Any>(ContactNotFoundException(phone))
        } else {
            Single.error<Any>(e)
        }
    }
}
