package net.evvotec.sip.data.model.contact

/**
 * The server's private-contact record: [id] is given by the server on insert; [type] tells the kind
 * (e.g. privateContact.mobileContact, privateContact.personalContact, privateContact.conferenceBridge);
 * [accountId] is the account that stored it.
 */
data class PrivateContactEntity(
    val id: String? = null,
    val type: String? = null,
    val accountId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phones: List<String>? = null,
    val smsJids: List<String>? = null
)
