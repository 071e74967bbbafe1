package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncRemovedContactsToServerMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<List<ConferenceBridgeContact>, Any> {

    /**
     * This deletes on the server only. Local rows are removed later, once the status is SYNCED.
     */
    override fun apply(it: List<ConferenceBridgeContact>): Any {
        return delegate.gatewayProvider.provide().deleteContacts(it)
    }
}
