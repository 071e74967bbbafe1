/*
 * Collector step that appends each raw contact to the mutable list serving as the accumulator in a
 * collect call.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.BiConsumer
import net.evvotec.sip.data.model.contact.mobile.RawContact

object AddRawContactBiConsumer : BiConsumer<MutableList<RawContact>, RawContact> {

    override fun accept(t: MutableList<RawContact>, rawContact: RawContact) {
        t.add(rawContact)
    }

}
