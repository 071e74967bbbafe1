package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Maps the contact findByPhone found; the lookup by the phone as given and the fallback by its digits
 * need the same.
 */
@Suppress("unused")
internal class ContactByPhoneCallback(
    private val repoDelegate: ContactPersonalRepoDelegate,
    private val phone: String
) : Function<ContactPersonalEntity, PersonalContact> {
    override fun apply(entity: ContactPersonalEntity) = ContactPersonalMapper.map(entity)
}
