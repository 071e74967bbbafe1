/*
 * Combines the inserted, updated and deleted counts, in that argument order, into one SyncStat for
 * use with Single.zip.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function3
import net.evvotec.sip.data.model.contact.mobile.SyncStat

internal class SyncStatCombiner : Function3<Int, Int, Int, SyncStat> {

    override fun apply(countInserted: Int, countUpdated: Int, countDeleted: Int): SyncStat {
        return SyncStat(countInserted, countUpdated, countDeleted)
    }
}
