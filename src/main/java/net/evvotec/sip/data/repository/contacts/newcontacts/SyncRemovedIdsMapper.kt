package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function

/**
 * Asks the server gateway to delete the contacts with the given ids.
 */
internal class SyncRemovedIdsMapper(private val repoDelegate: ContactPersonalRepoDelegate) : Function<List<String>, Any> {
    override fun apply(ids: List<String>) = repoDelegate.remoteSource.gateway().deleteContacts(ids)
}
