package net.evvotec.sip.domain.model.contact.newcontact

/**
 * A conference bridge the user keeps: its dial-in [phone]; [id] is null until it is stored.
 */
data class ConferenceBridgeContact(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String = "",
    val smsJid: String? = null
)
