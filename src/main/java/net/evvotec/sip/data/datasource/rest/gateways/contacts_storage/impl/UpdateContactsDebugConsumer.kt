/*
 * Logs how many raw contacts an update pass covers when its Flowable is subscribed; the
 * Subscription only triggers the log.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.data.model.contact.mobile.RawContact
import org.reactivestreams.Subscription

class UpdateContactsDebugConsumer(
    private val contactsStorage: ContactsStorage,
    private val operations: List<RawContact>
) : Consumer<Subscription> {

    override fun accept(subscription: Subscription) {
        contactsStorage.logger.debug("[rawContacts.size:${operations.size}]", null)
    }

}
