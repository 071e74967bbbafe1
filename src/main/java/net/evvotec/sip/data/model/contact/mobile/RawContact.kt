package net.evvotec.sip.data.model.contact.mobile

/**
 * A contact of the phone's own address book as the server keeps it; [id] is the server's (null until
 * the server has it).
 */
data class RawContact(
    val id: String? = null,
    val state: State? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phones: List<String> = emptyList()
)
