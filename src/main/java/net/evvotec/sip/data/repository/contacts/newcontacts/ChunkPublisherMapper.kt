package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.functions.Function2
import kotlin.reflect.KFunction
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import org.reactivestreams.Publisher

/**
 * Calls the wrapped function with the list and a fixed 1, so the function must accept a List and
 * an Int.
 */
internal class ChunkPublisherMapper(private val function: KFunction<Publisher<Any>>) : Function<List<ContactPersonalEntity>, Publisher<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(list: List<ContactPersonalEntity>) =
        (function as Function2<List<ContactPersonalEntity>, Int, Publisher<Any>>).invoke(list, 1)
}
