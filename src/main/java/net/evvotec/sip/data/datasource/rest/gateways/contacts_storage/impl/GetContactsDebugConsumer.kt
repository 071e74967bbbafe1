/*
 * On subscription, logs a debug line marking a fetch of mobile private contacts; the Disposable is
 * not used.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetContactsDebugConsumer(
    private val contactsStorage: ContactsStorage
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        contactsStorage.logger.debug("[type:privateContact.mobileContact]", null)
    }

}
