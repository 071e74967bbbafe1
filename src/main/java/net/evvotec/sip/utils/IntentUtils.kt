package net.evvotec.sip.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /** Opens the device's dialer with [number] filled in. */
    fun openNativeDialer(activity: Activity, number: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
    }
}
