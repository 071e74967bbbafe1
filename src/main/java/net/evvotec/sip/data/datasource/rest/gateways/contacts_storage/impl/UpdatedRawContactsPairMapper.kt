/*
 * Tags a list of raw contacts with the UPDATE operation so SyncStatAccumulator adds its size to
 * the updated count.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

object UpdatedRawContactsPairMapper : Function<List<RawContact>, Pair<ContactsStorage.Operation, List<RawContact>>> {

    override fun apply(updatedRawContacts: List<RawContact>): Pair<ContactsStorage.Operation, List<RawContact>> = ContactsStorage.Operation.UPDATE to updatedRawContacts

}
