/*
 * Wraps ContactConfBridgeMapper.toContacts as a Kotlin function type, so that a list of stored
 * contact entities can be turned into domain contacts as a stream mapping step.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class ObserveAllMapper(private val receiver: ContactConfBridgeMapper) : (List<ContactConfBridgeEntity>) -> List<ConferenceBridgeContact> {

    override operator fun invoke(contacts: List<ContactConfBridgeEntity>): List<ConferenceBridgeContact> {
        return receiver.toContacts(contacts)
    }
}
