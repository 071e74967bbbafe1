/*
 * Recovers from a failed contact lookup by running a second, phone-based search when the first
 * search found no row; any other error is kept unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

internal class GetContactByPhoneFallback(
    private val delegate: ContactConfBridgeRepoDelegate,
    private val params: PhoneSearchParams,
    private val firstName: String,
    private val lastName: String
) : Function<Throwable, Single<ConferenceBridgeContact>> {

    override fun apply(t: Throwable): Single<ConferenceBridgeContact> {
        // Only Room's EmptyResultSetException, which a Single query raises when it returns no
        // rows, triggers the fallback. The fallback calls findByPhone with true and the first
        // name, and its results are mapped by PhoneContactMapper with the last name.
        return if (t is EmptyResultSetException) {
            val phone = params.phone
            delegate.dataSource.findByPhone(phone, true, firstName, PhoneContactMapper(delegate, lastName))
        } else Single.error(t)
    }
}
