package net.evvotec.sip.data.model.contact.mobile

/**
 * Which devices keep their mobile contacts on the server; null when the server does not say.
 */
data class ContactsSourceInfo(
    val isCurrentDeviceRegistered: Boolean? = null,
    val isOtherDevicesRegistered: Boolean? = null
)
