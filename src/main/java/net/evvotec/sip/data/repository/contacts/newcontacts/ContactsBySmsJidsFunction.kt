/*
 * Looks up personal contacts by a collection of SMS jids through the delegate's data source,
 * building results with a ContactsBySmsJidsCallback bound to that delegate.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.PersonalContact

internal class ContactsBySmsJidsFunction(private val receiver: ContactPersonalRepoDelegate) : (Collection<String>) -> Single<List<PersonalContact>> {
    override fun invoke(jids: Collection<String>) = receiver.dataSource.findBySmsJids(jids, ContactsBySmsJidsCallback(receiver))
}
