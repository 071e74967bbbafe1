package net.evvotec.sip.domain.interactors.main

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

/**
 * Silent mode as the stored settings hold it: each change of the stored value is an event.
 */
class SilentModeScheduleInteractor(private val settings: SharedPreferences) {
    fun scheduleEvents(): Observable<SilentModeEvent> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_SILENT_MODE) emitter.onNext(SilentModeEvent(prefs.getBoolean(key, false)))
        }
        settings.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { settings.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        const val KEY_SILENT_MODE = "silent_mode"
    }
}
