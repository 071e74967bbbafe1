package net.evvotec.sip.data.repository.contacts.newcontacts

import kotlin.jvm.functions.Function1
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper

/**
 * Adapts ContactPersonalMapper.mapList to a Kotlin function type so it can be passed where a
 * lambda is expected.
 */
internal class ContactPersonalMapperFunction(
    private val receiver: ContactPersonalMapper
) : Function1<List<ContactPersonalEntity>, Any> {
    override fun invoke(list: List<ContactPersonalEntity>) = receiver.mapList(list)
}
