package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

/**
 * A failed request of [operation] is logged and gives no contacts, so the group counts as none done.
 */
class ContactsStorageErrorHandler(
    private val contactsStorage: ContactsStorage,
    private val operation: ContactsStorage.Operation
) : Function<Throwable, List<RawContact>> {
    override fun apply(throwable: Throwable): List<RawContact> {
        contactsStorage.logger.warning("[operation:$operation] failed", null)
        contactsStorage.logger.error(throwable, null)
        return emptyList()
    }
}
