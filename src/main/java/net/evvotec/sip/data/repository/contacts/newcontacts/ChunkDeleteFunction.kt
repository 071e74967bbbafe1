package net.evvotec.sip.data.repository.contacts.newcontacts

import kotlin.jvm.functions.Function2
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import org.reactivestreams.Publisher

/**
 * Adapts ChunkWrapper.delete, passing the Int before the id list, as upload does.
 */
internal class ChunkDeleteFunction(private val receiver: ChunkWrapper) : Function2<List<String>, Int, Publisher<*>> {
    override fun invoke(list: List<String>, intValue: Int) = receiver.delete(intValue, list)
}
