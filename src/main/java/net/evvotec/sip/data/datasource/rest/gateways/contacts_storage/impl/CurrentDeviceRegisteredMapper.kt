/*
 * Reduces contacts source info to a flag that is true only when isCurrentDeviceRegistered is true;
 * null and false both give false.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.contact.mobile.ContactsSourceInfo

object CurrentDeviceRegisteredMapper : Function<ContactsSourceInfo, Boolean> {

    override fun apply(contactsSourceInfo: ContactsSourceInfo): Boolean = contactsSourceInfo.isCurrentDeviceRegistered == true

}
