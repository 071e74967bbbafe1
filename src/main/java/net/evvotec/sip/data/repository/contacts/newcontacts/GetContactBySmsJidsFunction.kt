package net.evvotec.sip.data.repository.contacts.newcontacts

internal class GetContactBySmsJidsFunction(
    private val delegate: ContactConfBridgeRepoDelegate
) : (Collection<String?>) -> Any {

    /**
     * Passes the jids, nulls included, straight to the data source lookup.
     */
    override operator fun invoke(jids: Collection<String?>): Any {
        val mapper = ContactEntityMapper(delegate, 0)
        return delegate.dataSource.findBySmsJids(jids, mapper)
    }
}
