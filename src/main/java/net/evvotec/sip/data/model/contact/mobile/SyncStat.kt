package net.evvotec.sip.data.model.contact.mobile

/**
 * How many contacts a sync inserted, updated and deleted.
 */
data class SyncStat(var inserted: Int, var updated: Int, var deleted: Int)
