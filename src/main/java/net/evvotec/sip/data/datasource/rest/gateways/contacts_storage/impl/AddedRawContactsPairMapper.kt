/*
 * Tags a list of raw contacts with the INSERT operation, giving the pair shape that
 * SyncStatAccumulator counts by operation.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

object AddedRawContactsPairMapper : Function<List<RawContact>, Pair<ContactsStorage.Operation, List<RawContact>>> {

    override fun apply(addedRawContacts: List<RawContact>): Pair<ContactsStorage.Operation, List<RawContact>> = ContactsStorage.Operation.INSERT to addedRawContacts

}
