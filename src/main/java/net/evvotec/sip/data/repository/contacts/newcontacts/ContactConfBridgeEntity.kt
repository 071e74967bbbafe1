package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * A stored conference-bridge contact (its id is set) with its sync status.
 */
data class ContactConfBridgeEntity(val contact: ConferenceBridgeContact, val syncStatus: ContactSyncStatus)
