package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.PrivateContactEntity
import net.evvotec.sip.data.model.contact.mobile.ContactsSourceInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The user's private contacts on the server, by type. Changes carry the device's id, so the server knows
 * which devices keep contacts there.
 */
interface PrivateContactsApi {
    @GET("private-contacts")
    fun getContacts(@Query("type") type: String): Single<Array<PrivateContactEntity>>

    /** Gives the inserted records with their new ids. */
    @POST("private-contacts")
    fun insert(@Body contacts: List<PrivateContactEntity>, @Header(DEVICE_ID) deviceId: String?): Single<Array<PrivateContactEntity>>

    /** Replaces the records of the same ids. */
    @PUT("private-contacts")
    fun update(@Body contacts: List<PrivateContactEntity>, @Header(DEVICE_ID) deviceId: String?): Completable

    @DELETE("private-contacts")
    fun delete(@Query("id") ids: List<String>, @Header(DEVICE_ID) deviceId: String?): Completable

    @GET("private-contacts/source-info")
    fun getSourceInfo(@Header(DEVICE_ID) deviceId: String?): Single<ContactsSourceInfo>

    companion object {
        const val DEVICE_ID = "X-Device-Id"
    }
}
