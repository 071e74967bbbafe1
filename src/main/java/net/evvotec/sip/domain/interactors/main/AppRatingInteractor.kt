package net.evvotec.sip.domain.interactors.main

import android.content.SharedPreferences

/**
 * Whether the app-rating dialog was already shown, kept in the stored settings.
 */
class AppRatingInteractor(private val settings: SharedPreferences) {
    fun isAppRatingShown(): Boolean = settings.getBoolean(KEY_APP_RATING_SHOWN, false)

    fun setAppRatingShown() {
        settings.edit().putBoolean(KEY_APP_RATING_SHOWN, true).apply()
    }

    companion object {
        const val KEY_APP_RATING_SHOWN = "app_rating_shown"
    }
}
