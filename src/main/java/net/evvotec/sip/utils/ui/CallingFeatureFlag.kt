/*
 * Reads the account's calling permissions from preferences into a Flags snapshot.
 */
package net.evvotec.sip.utils.ui

import android.content.SharedPreferences

/**
 * The calling features the account allows, kept in the calling settings.
 */
class CallingFeatureFlag(private val settings: SharedPreferences) {

    class Flags(val emergencyCallsAllowed: Boolean, val externalCallsAllowed: Boolean)

    /**
     * The defaults differ: with no stored value, emergency calls are refused and external calls
     * are allowed. Each call reads the current values.
     */
    fun get() = Flags(
        settings.getBoolean(EMERGENCY_CALLS_ALLOWED, false),
        settings.getBoolean(EXTERNAL_CALLS_ALLOWED, true)
    )

    companion object {
        const val SETTINGS = "calling"
        const val EMERGENCY_CALLS_ALLOWED = "emergency_calls_allowed"
        const val EXTERNAL_CALLS_ALLOWED = "external_calls_allowed"
    }
}
