/*
 * Turns each batch of domain contacts into a Publisher by calling the supplied chunk function.
 * This lets a function such as SyncContactsToServerChunkFunction serve as an RxJava mapper, and
 * any list, including an empty one, is passed on whole.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import org.reactivestreams.Publisher

internal class SyncContactsToServerPublisherMapper(
    private val function: (List<ConferenceBridgeContact>, Int) -> Publisher<Pair<List<PrivateContactEntity>, ContactSyncStatus>>
) : Function<List<ConferenceBridgeContact>, Publisher<Pair<List<PrivateContactEntity>, ContactSyncStatus>>> {

    override fun apply(it: List<ConferenceBridgeContact>): Publisher<Pair<List<PrivateContactEntity>, ContactSyncStatus>> {
        // The chunk number is always 1.
        return function(it, 1)
    }
}
