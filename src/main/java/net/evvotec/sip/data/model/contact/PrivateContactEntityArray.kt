package net.evvotec.sip.data.model.contact

/**
 * A change of private contacts on the server: records to insert, records to update, ids to delete.
 */
class PrivateContactEntityArray(
    val insert: List<PrivateContactEntity>?,
    val update: List<PrivateContactEntity>?,
    val deleteIds: Array<String>?
)
