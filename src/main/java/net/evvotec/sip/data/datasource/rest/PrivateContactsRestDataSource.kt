/*
 * Unwraps a PrivateContactEntityArray into the list each API call takes, and adds the device id
 * header to every call. insert drops the records the server returns, so callers learn only success
 * or failure.
 */
package net.evvotec.sip.data.datasource.rest

import android.content.Context
import android.provider.Settings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.api.PrivateContactsApi
import net.evvotec.sip.data.model.contact.PrivateContactEntityArray
import net.evvotec.sip.data.model.contact.mobile.ContactsSourceInfo

/**
 * Private contacts on the server through [api]; changes and the source info go with this device's id
 * (ANDROID_ID).
 */
class PrivateContactsRestDataSource(val api: PrivateContactsApi, private val context: Context) {

    /**
     * A null insert list is sent as an empty list, not skipped.
     */
    fun insert(contacts: PrivateContactEntityArray): Completable =
        api.insert(contacts.insert.orEmpty(), deviceId()).ignoreElement()

    fun update(contacts: PrivateContactEntityArray): Completable = api.update(contacts.update.orEmpty(), deviceId())

    /**
     * Null deleteIds gives an empty id list.
     */
    fun delete(contacts: PrivateContactEntityArray): Completable =
        api.delete(contacts.deleteIds.orEmpty().toList(), deviceId())

    fun getSourceInfo(): Single<ContactsSourceInfo> = api.getSourceInfo(deviceId())

    /**
     * Read afresh on each call; the API takes it as a nullable header.
     */
    private fun deviceId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
