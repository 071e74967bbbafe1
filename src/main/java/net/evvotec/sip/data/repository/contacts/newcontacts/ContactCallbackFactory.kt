package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Makes the entity that saveWithStatus stores for [contact] with the status it is given: a stored
 * contact keeps its id, a new one ([isNew]) gets a new id.
 */
internal class ContactCallbackFactory(
    @Suppress("unused") private val repoDelegate: ContactPersonalRepoDelegate,
    private val contact: PersonalContact,
    private val isNew: Boolean
) : Function<ContactSyncStatus, ContactPersonalEntity> {
    override fun apply(status: ContactSyncStatus) =
        ContactPersonalMapper.toEntity(contact, if (isNew) UUID.randomUUID().toString() else contact.id!!, status)
}
