/*
 * Feeds a downloaded server contact array into the local store by swapping out the stored
 * conference-bridge contacts for their converted entities.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class SyncContactsFromServerMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<Array<PrivateContactEntity>, Single<Int>> {

    override fun apply(privateContacts: Array<PrivateContactEntity>): Single<Int> {
        // The emitted number is the array size, not a row count from the database. An empty array
        // still completes and emits 0.
        return with(delegate) {
            // stores the fetched contacts locally, then emits their count
            dataSource.replaceContacts { mapper.toEntities(privateContacts) }
                .toSingleDefault(privateContacts.size)
        }
    }
}
