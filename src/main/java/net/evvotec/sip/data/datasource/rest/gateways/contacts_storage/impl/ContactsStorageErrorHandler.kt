package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

/**
 * A failed request of operation [code] (0 insert, 1 update, 2 delete) is logged and gives no contacts,
 * so the group counts as none done.
 */
class ContactsStorageErrorHandler(
    private val contactsStorage: ContactsStorage,
    private val code: Int
) : Function<Throwable, List<RawContact>> {
    override fun apply(throwable: Throwable): List<RawContact> {
        contactsStorage.logger.warning("[operation:${ContactsStorage.Operation.entries[code]}] failed", null)
        contactsStorage.logger.error(throwable, null)
        return emptyList()
    }
}
