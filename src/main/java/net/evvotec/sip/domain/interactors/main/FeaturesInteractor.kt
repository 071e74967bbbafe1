/*
 * Fetches one feature by name from the configuration API, and its companion holds feature names a
 * caller can pass.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * The user's features, as the configuration API answers them.
 */
class FeaturesInteractor(private val configurationApi: ConfigurationApi) {
    /**
     * subscribeOn moves the request to the io scheduler, so callers can subscribe from the main
     * thread.
     */
    fun getFeature(name: String): Single<Feature> = configurationApi.getFeature(name).subscribeOn(Rx3Schedulers.io())

    companion object {
        const val MEETINGS = "meetings"
        const val CHAT = "chat"
        const val RATE_APP = "rateApp"
    }
}
