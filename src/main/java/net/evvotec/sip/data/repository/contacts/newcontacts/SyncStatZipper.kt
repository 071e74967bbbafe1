/*
 * Combines three counts, in order inserted, updated and deleted, into one SyncStat for Single.zip.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function3
import net.evvotec.sip.data.model.contact.mobile.SyncStat

@JvmField
internal val SyncStatZipper: Function3<Int, Int, Int, SyncStat> =
    Function3 { countInserted, countUpdated, countDeleted ->
        SyncStat(countInserted, countUpdated, countDeleted)
    }
