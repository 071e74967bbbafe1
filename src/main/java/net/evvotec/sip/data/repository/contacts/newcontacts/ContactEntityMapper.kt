/*
 * Being an RxJava Function, it can serve as a map step in a reactive chain of conference-bridge
 * entities.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Maps the contacts findBySmsJids found through the delegate's mapper.
 */
internal class ContactEntityMapper(
    private val delegate: ContactConfBridgeRepoDelegate
) : Function<List<ContactConfBridgeEntity>, List<ConferenceBridgeContact>> {
    /**
     * The mapper is read from the delegate on each call rather than kept here.
     */
    override fun apply(entities: List<ContactConfBridgeEntity>) = delegate.mapper.toContacts(entities)
}
