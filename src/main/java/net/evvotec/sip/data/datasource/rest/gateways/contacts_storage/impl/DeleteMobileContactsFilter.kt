/*
 * Keeps only raw contacts with a non-empty id, so a delete request carries only server ids; an
 * empty input gives an empty list.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.RawContact

object DeleteMobileContactsFilter : Function<List<RawContact>, List<RawContact>> {

    override fun apply(rawContacts: List<RawContact>): List<RawContact> = rawContacts.filter { !it.id.isNullOrEmpty() }

}
