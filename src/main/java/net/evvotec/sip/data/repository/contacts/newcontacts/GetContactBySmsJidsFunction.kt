/*
 * Looks up contacts by a collection of SMS JIDs by handing the query to the data source. Each call
 * builds a new ContactEntityMapper from the delegate to convert the stored results.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

internal class GetContactBySmsJidsFunction(
    private val delegate: ContactConfBridgeRepoDelegate
) : (Collection<String?>) -> Single<List<ConferenceBridgeContact>> {

    override operator fun invoke(jids: Collection<String?>): Single<List<ConferenceBridgeContact>> {
        val mapper = ContactEntityMapper(delegate)
        return delegate.dataSource.findBySmsJids(jids, mapper)
    }
}
