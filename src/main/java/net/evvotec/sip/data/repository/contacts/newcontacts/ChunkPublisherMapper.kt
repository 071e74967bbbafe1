/*
 * Turns a list of personal contact entities into a publisher of private contact entities paired
 * with a sync status, by calling the wrapped chunk function.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import org.reactivestreams.Publisher

internal class ChunkPublisherMapper(
    private val function: (List<ContactPersonalEntity>, Int) -> Publisher<Pair<List<PrivateContactEntity>, ContactSyncStatus>>
) : Function<List<ContactPersonalEntity>, Publisher<Pair<List<PrivateContactEntity>, ContactSyncStatus>>> {
    /**
     * The chunk number is fixed at 1; the caller supplies only the list.
     */
    override fun apply(list: List<ContactPersonalEntity>) = function(list, 1)
}
