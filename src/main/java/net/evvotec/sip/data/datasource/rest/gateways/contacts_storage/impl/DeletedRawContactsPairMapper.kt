/*
 * Tags a list of raw contacts with the DELETE operation so SyncStatAccumulator adds its size to
 * the deleted count.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

object DeletedRawContactsPairMapper : Function<List<RawContact>, Pair<ContactsStorage.Operation, List<RawContact>>> {

    override fun apply(deletedRawContacts: List<RawContact>): Pair<ContactsStorage.Operation, List<RawContact>> = ContactsStorage.Operation.DELETE to deletedRawContacts

}
