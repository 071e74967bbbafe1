/*
 * Error fallback for a phone lookup. When the earlier query found no row, it searches again
 * through findByPhone with the flag set to true; any other error is passed on unchanged.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.rxjava3.EmptyResultSetException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact
import net.evvotec.sip.domain.model.contact.newcontact.filters.PhoneSearchParams

internal class ContactByPhoneFallbackMapper(
    private val repoDelegate: ContactPersonalRepoDelegate,
    private val params: PhoneSearchParams,
    private val phone: String
) : Function<Throwable, Single<PersonalContact>> {
    override fun apply(e: Throwable): Single<PersonalContact> = repoDelegate.run {
        if (e is EmptyResultSetException) {
            // The search uses params.phone, while the callback gets the separate phone field.
            dataSource.findByPhone(params.phone, true, ContactByPhoneCallback(this, phone))
        } else {
            Single.error(e)
        }
    }
}
