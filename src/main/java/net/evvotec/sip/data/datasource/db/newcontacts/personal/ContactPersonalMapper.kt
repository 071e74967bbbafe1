package net.evvotec.sip.data.datasource.db.newcontacts.personal

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

/**
 * Maps stored personal contacts to domain contacts and to the server's records (type [TYPE]), and back.
 */
object ContactPersonalMapper {
    const val TYPE = "privateContact.personalContact"

    fun mapList(entities: List<ContactPersonalEntity>): List<PersonalContact> = entities.map(::map)

    fun map(entity: ContactPersonalEntity) = with(entity) {
        PersonalContact(id, firstName, lastName, phones.map { it.number }, smsJids)
    }

    fun toEntity(contact: PersonalContact, id: String, status: ContactSyncStatus) = with(contact) {
        ContactPersonalEntity(id, firstName, lastName, phones.map(ContactPersonalEntity::Phone), smsJids, status)
    }

    fun toPrivateContacts(entities: List<ContactPersonalEntity>) = entities.map {
        PrivateContactEntity(it.id, TYPE, null, it.firstName, it.lastName, it.phones.map { phone -> phone.number }, it.smsJids)
    }

    /**
     * Throws when the record has no id: a server record without one cannot be kept in step.
     */
    fun fromPrivateContact(record: PrivateContactEntity) = with(record) {
        ContactPersonalEntity(
            requireNotNull(id) { "private contact without id" }, firstName, lastName,
            phones.orEmpty().map(ContactPersonalEntity::Phone), smsJids.orEmpty(), ContactSyncStatus.SYNCED
        )
    }
}
