package net.evvotec.sip.data.repository.contacts.newcontacts

import kotlin.jvm.functions.Function2
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.ChunkWrapper
import org.reactivestreams.Publisher

/**
 * Adapts ChunkWrapper.upload to a two-argument function. Note that upload takes the Int first and
 * the list second.
 */
internal class ChunkUploadFunction(private val receiver: ChunkWrapper) : Function2<List<ContactPersonalEntity>, Int, Publisher<*>> {
    override fun invoke(list: List<ContactPersonalEntity>, intValue: Int) = receiver.upload(intValue, list)
}
