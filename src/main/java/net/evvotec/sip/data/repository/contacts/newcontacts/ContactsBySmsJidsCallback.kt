/*
 * An RxJava Function that turns stored personal-contact entities into domain contacts, with all
 * the work done by the ContactPersonalMapper object.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Maps the contacts findBySmsJids found.
 */
@Suppress("unused")
internal class ContactsBySmsJidsCallback(
    private val repoDelegate: ContactPersonalRepoDelegate
) : Function<List<ContactPersonalEntity>, List<PersonalContact>> {
    /**
     * The order of the result and what happens on an empty list are whatever mapList does.
     */
    override fun apply(entities: List<ContactPersonalEntity>) = ContactPersonalMapper.mapList(entities)
}
