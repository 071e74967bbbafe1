/*
 * Converts a list of domain contacts into the private-contact form through the delegate's shared
 * mapper, as a plain synchronous mapping step.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class SyncContactsToServerUploadMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<List<ConferenceBridgeContact>, List<PrivateContactEntity>> {

    override fun apply(it: List<ConferenceBridgeContact>): List<PrivateContactEntity> {
        return delegate.mapper.toPrivateContacts(it)
    }
}
