package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Makes the entity that saveContact stores for [contact] with the status it is given: a stored
 * contact keeps its id, a new one ([isNew]) gets a new id.
 */
internal class ContactEntityBuilder(
    @Suppress("unused") private val delegate: ContactConfBridgeRepoDelegate,
    private val contact: ConferenceBridgeContact,
    private val isNew: Boolean
) : Function<ContactSyncStatus, ContactConfBridgeEntity> {
    override fun apply(status: ContactSyncStatus) =
        ContactConfBridgeEntity(if (isNew) contact.copy(id = UUID.randomUUID().toString()) else contact, status)
}
