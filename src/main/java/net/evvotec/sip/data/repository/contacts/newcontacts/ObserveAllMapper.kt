package net.evvotec.sip.data.repository.contacts.newcontacts

import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper

internal class ObserveAllMapper(private val receiver: ContactConfBridgeMapper) : (List<ContactConfBridgeEntity>) -> Any {

    /**
     * Converts every emitted list of stored entities to domain contacts through the mapper.
     */
    override operator fun invoke(contacts: List<ContactConfBridgeEntity>): Any {
        return receiver.toContacts(contacts)
    }
}
