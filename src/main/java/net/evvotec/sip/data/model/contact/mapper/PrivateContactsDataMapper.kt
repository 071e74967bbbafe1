package net.evvotec.sip.data.model.contact.mapper

import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger

/**
 * Maps mobile contacts to the server's private-contact records and back. A contact is valid when it has
 * a name or a phone number: only valid contacts are sent.
 */
object PrivateContactsDataMapper {
    const val TYPE_MOBILE_CONTACT = "privateContact.mobileContact"

    val logger = Logger(AppSoftwareLevel.DataSource.Database, AppFeature.Common)

    /**
     * Throws when the record has no id: a server record without one cannot be kept in step.
     */
    fun toRawContact(entity: PrivateContactEntity): RawContact = RawContact(
        id = requireNotNull(entity.id) { "private contact without id" },
        firstName = entity.firstName,
        lastName = entity.lastName,
        phones = entity.phones.orEmpty()
    )

    fun toEntitiesIfValid(accountId: String, rawContacts: List<RawContact>): List<PrivateContactEntity> =
        rawContacts.filter(::isValid).map {
            PrivateContactEntity(it.id, TYPE_MOBILE_CONTACT, accountId, it.firstName, it.lastName, it.phones)
        }

    /**
     * Logs how many of [rawContacts] are not valid (they are left out of the request).
     */
    fun validate(rawContacts: List<RawContact>) {
        val invalid = rawContacts.count { !isValid(it) }
        if (invalid > 0) logger.warning("[invalid:$invalid]", null)
    }

    private fun isValid(rawContact: RawContact) = with(rawContact) {
        !firstName.isNullOrBlank() || !lastName.isNullOrBlank() || phones.any { it.isNotBlank() }
    }
}
