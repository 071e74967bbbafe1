/*
 * Fetches one feature by name with a GET to configuration/features, sending the name as a query
 * parameter.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.feature.Feature
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigurationApi {
    @GET("configuration/features")
    fun getFeature(@Query("name") name: String): Single<Feature>
}
