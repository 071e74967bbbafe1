/*
 * Adapts the personal contact mapper's mapList into a plain Kotlin function from an entity list to
 * a domain PersonalContact list, usable where a lambda is expected.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class ContactPersonalMapperFunction(
    private val receiver: ContactPersonalMapper
) : (List<ContactPersonalEntity>) -> List<PersonalContact> {
    override fun invoke(list: List<ContactPersonalEntity>) = receiver.mapList(list)
}
