/*
 * Converts fetched private contact entities to raw contacts one by one through the storage's
 * mapper, skipping any that fail.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.RawContact

class GetContactsMapper(
    private val contactsStorage: ContactsStorage
) : Function<Array<PrivateContactEntity>, List<RawContact>> {

    override fun apply(privateContactEntities: Array<PrivateContactEntity>): List<RawContact> {
        val mapper = contactsStorage.mapper
        // mapNotNull drops entries that come back null, including those whose conversion threw, so
        // one bad entity is logged and skipped instead of failing the whole list; e.g. 5 entities
        // with 1 failure give 4 contacts.
        return privateContactEntities.mapNotNull { privateContactEntity ->
            try {
                mapper.toRawContact(privateContactEntity)
            } catch (e: Exception) {
                mapper.logger.error(e, null)
                null
            }
        }
    }

}
