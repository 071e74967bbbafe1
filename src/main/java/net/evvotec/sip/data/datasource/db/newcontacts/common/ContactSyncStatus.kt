package net.evvotec.sip.data.datasource.db.newcontacts.common

/**
 * Where a stored contact stands with the server. SYNC_FAILED: the server refused the contact's last
 * change; such contacts are removed after the next refresh from the server.
 */
enum class ContactSyncStatus {
    SYNCED,
    NEW_NOT_SYNCED,
    UPDATED_NOT_SYNCED,
    SYNC_FAILED
}
