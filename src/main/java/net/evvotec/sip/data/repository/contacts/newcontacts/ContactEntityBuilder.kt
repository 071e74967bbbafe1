package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import java.util.UUID
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Makes the entity that saveContact stores for [contact] with the status it is given: [id] 0 for a
 * stored contact (it keeps its id), 1 for a new one (it gets a new id).
 */
internal class ContactEntityBuilder(
    @Suppress("unused") private val delegate: ContactConfBridgeRepoDelegate,
    private val contact: ConferenceBridgeContact,
    private val id: Int
) : Function<ContactSyncStatus, ContactConfBridgeEntity> {
    override fun apply(status: ContactSyncStatus) =
        ContactConfBridgeEntity(if (id == 0) contact else contact.copy(id = UUID.randomUUID().toString()), status)
}
