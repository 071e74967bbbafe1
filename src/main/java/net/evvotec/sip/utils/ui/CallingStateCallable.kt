package net.evvotec.sip.utils.ui

import android.media.AudioManager
import java.util.concurrent.Callable

/**
 * No call starts while the device's own phone is in a call: the audio is then in call mode.
 */
class CallingStateCallable(private val callingUtils: CallingUtils) : Callable<Unit> {
    override fun call() {
        if (callingUtils.audioManager.mode == AudioManager.MODE_IN_CALL) {
            throw CallingUtils.CallingException("The device's phone is in a call")
        }
    }
}
