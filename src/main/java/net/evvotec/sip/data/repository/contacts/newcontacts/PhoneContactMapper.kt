package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.contact.newcontact.ConferenceBridgeContact

/**
 * Maps the contact findByPhone found, [lastName] standing for a last name it lacks; the lookup by the
 * phone as given and the fallback by its digits need the same.
 */
@Suppress("unused")
internal class PhoneContactMapper(
    private val delegate: ContactConfBridgeRepoDelegate,
    private val lastName: String
) : Function<ContactConfBridgeEntity, ConferenceBridgeContact> {
    override fun apply(entity: ContactConfBridgeEntity) = entity.contact.let { if (it.lastName == null) it.copy(lastName = lastName) else it }
}
