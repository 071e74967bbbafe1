/*
 * Accumulator for collecting operation results: each result's size is added to the matching
 * SyncStat counter and its contacts appended to the running list.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.BiConsumer
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage.Operation
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.SyncStat

object SyncStatAccumulator : BiConsumer<Pair<SyncStat, MutableList<RawContact>>, Pair<Operation, List<RawContact>>> {

    override fun accept(syncStatListSnapshot: Pair<SyncStat, MutableList<RawContact>>, operationResult: Pair<Operation, List<RawContact>>) {
        val (syncStat, rawContacts) = syncStatListSnapshot
        val operationResultSize = operationResult.second.size
        // The when covers all three operations; e.g. an (UPDATE, 3 contacts) result raises updated
        // by 3.
        when (operationResult.first) {
            Operation.INSERT -> syncStat.inserted += operationResultSize
            Operation.UPDATE -> syncStat.updated += operationResultSize
            Operation.DELETE -> syncStat.deleted += operationResultSize
        }
        // Contacts from every operation go into the same list, appended in the order results
        // arrive.
        rawContacts.addAll(operationResult.second)
    }

}
