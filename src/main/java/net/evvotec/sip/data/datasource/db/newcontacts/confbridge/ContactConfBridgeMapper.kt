package net.evvotec.sip.data.datasource.db.newcontacts.confbridge

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Maps stored conference-bridge contacts to domain contacts, domain contacts to the server's records
 * (type [TYPE]: the first phone and SMS JID), and those records back to stored contacts.
 */
object ContactConfBridgeMapper {
    const val TYPE = "privateContact.conferenceBridge"

    fun toContacts(entities: List<ContactConfBridgeEntity>) = entities.map { it.contact }

    fun toPrivateContacts(contacts: List<ConferenceBridgeContact>) = contacts.map {
        PrivateContactEntity(it.id, TYPE, null, it.firstName, it.lastName, listOf(it.phone), listOfNotNull(it.smsJid))
    }

    /**
     * Throws when a record has no id: a server record without one cannot be kept in step.
     */
    fun toEntities(records: Array<PrivateContactEntity>) = records.map {
        val contact = ConferenceBridgeContact(
            requireNotNull(it.id) { "private contact without id" }, it.firstName, it.lastName,
            it.phones?.firstOrNull().orEmpty(), it.smsJids?.firstOrNull()
        )
        ContactConfBridgeEntity(contact, ContactSyncStatus.SYNCED)
    }
}
