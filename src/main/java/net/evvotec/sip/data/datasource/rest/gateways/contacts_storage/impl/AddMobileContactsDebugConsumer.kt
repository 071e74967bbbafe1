/*
 * Logs, when a subscription starts, how many raw contacts the insert is about to send; the
 * Disposable passed in is not used.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.data.model.contact.mobile.RawContact

class AddMobileContactsDebugConsumer(
    private val contactsStorage: ContactsStorage,
    private val rawContacts: List<RawContact>
) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        contactsStorage.logger.debug("[rawContacts.size:${rawContacts.size}]", null)
    }

}
