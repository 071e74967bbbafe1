package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact
import org.reactivestreams.Publisher

internal class SyncContactsToServerPublisherMapper(
    private val function: (List<ConferenceBridgeContact>, Int) -> Any
) : Function<List<ConferenceBridgeContact>, Any> {

    override fun apply(it: List<ConferenceBridgeContact>): Any {
        // The chunk number is always 1. The cast throws if the function returns something that is
        // not a Publisher.
        return function(it, 1) as Publisher<*>
    }
}
