/*
 * Sends one delete request for the ids of already filtered raw contacts and turns its completion
 * into a Single that emits raw contacts.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.utils.rx.Rx3Schedulers

class DeleteMobileContactsFunction(
    private val contactsStorage: ContactsStorage,
    private val rawContacts: List<RawContact>
) : Function<List<RawContact>, SingleSource<List<RawContact>>> {

    override fun apply(t: List<RawContact>): Single<List<RawContact>> {
        // mapNotNull drops null ids; empty ids would stay, but DeleteMobileContactsFilter removes
        // them earlier in the chain.
        val ids = t.mapNotNull { it.id }
        // Only the third slot is filled here, while insert fills the first and update the second.
        val deleteSourceEntity = PrivateContactEntityArray(null, null, ids.toTypedArray())
        // Success emits the constructor's full list, not the filtered t. Failures go to the error
        // handler as a DELETE.
        return contactsStorage.dataSource.delete(deleteSourceEntity)
            .subscribeOn(Rx3Schedulers.io())
            .toSingle { rawContacts }
            .onErrorReturn(ContactsStorageErrorHandler(contactsStorage, ContactsStorage.Operation.DELETE))
    }

}
