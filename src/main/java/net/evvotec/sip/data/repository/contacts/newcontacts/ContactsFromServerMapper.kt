/*
 * Stores contacts fetched from the server by replacing the synced rows inside one data source
 * transaction. It then emits the number of entities received.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.PrivateContactEntity

internal class ContactsFromServerMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<Array<PrivateContactEntity>, Single<Int>> {
    override fun apply(entities: Array<PrivateContactEntity>) = repoDelegate.run {
        // An empty array still runs the replace and emits 0.
        dataSource.runInTransaction { dataSource.replaceSynced(entities) }
            .toSingleDefault(entities.size)
    }
}
