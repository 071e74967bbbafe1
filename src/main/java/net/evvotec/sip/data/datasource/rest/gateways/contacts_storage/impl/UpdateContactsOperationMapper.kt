/*
 * Chooses the server operation to run for a raw contact from its state and its id.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage.Operation
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.State

object UpdateContactsOperationMapper : Function<RawContact, ContactsStorage.Operation> {

    /**
     * Order matters: NEED_DELETE wins even when the contact has an id; otherwise a non-empty id
     * means UPDATE, and a null or empty id means INSERT.
     */
    override fun apply(rawContact: RawContact): ContactsStorage.Operation = when {
        rawContact.state == State.NEED_DELETE -> Operation.DELETE
        !rawContact.id.isNullOrEmpty() -> Operation.UPDATE
        else -> Operation.INSERT
    }

}
