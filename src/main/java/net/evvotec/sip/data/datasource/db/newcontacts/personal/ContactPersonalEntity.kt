package net.evvotec.sip.data.datasource.db.newcontacts.personal

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus

/**
 * A stored personal contact with its phones, SMS JIDs and sync status.
 */
data class ContactPersonalEntity(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val phones: List<Phone>,
    val smsJids: List<String>,
    val syncStatus: ContactSyncStatus
) {
    data class Phone(val number: String)
}
