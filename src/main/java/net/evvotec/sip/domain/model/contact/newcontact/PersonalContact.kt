package net.evvotec.sip.domain.model.contact.newcontact

/**
 * A contact of the user's own; [id] is null until it is stored.
 */
data class PersonalContact(
    val id: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phones: List<String> = emptyList(),
    val smsJids: List<String> = emptyList()
)
