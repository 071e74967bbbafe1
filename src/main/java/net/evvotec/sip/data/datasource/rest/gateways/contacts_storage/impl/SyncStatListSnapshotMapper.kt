/*
 * Turns the accumulated pair into its result form, copying the mutable list with toList so later
 * changes to the accumulator do not show; the SyncStat object passes through as is.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact
import net.evvotec.sip.data.model.contact.mobile.SyncStat

object SyncStatListSnapshotMapper : Function<Pair<SyncStat, MutableList<RawContact>>, Pair<SyncStat, List<RawContact>>> {

    override fun apply(syncStatListSnapshot: Pair<SyncStat, MutableList<RawContact>>): Pair<SyncStat, List<RawContact>> {
        val (syncStat, rawContacts) = syncStatListSnapshot
        return syncStat to rawContacts.toList()
    }

}
