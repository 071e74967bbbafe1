package net.evvotec.sip.data.repository.contacts.newcontacts

import kotlin.jvm.functions.Function1

/**
 * Looks up personal contacts by SMS JIDs through the delegate's data source.
 */
internal class ContactsBySmsJidsFunction(private val receiver: ContactPersonalRepoDelegate) : Function1<Collection<String>, Any> {
    override fun invoke(jids: Collection<String>) = receiver.dataSource.findBySmsJids(jids, ContactsBySmsJidsCallback(receiver, 1))
}
