/*
 * Only one request is tracked at a time: request stores its action in pending and
 * onRequestPermissionsResult takes it out, so each request expects one matching result call with
 * REQUEST_CODE. A second request before that answer replaces the first action, which then hears
 * nothing.
 */
package net.evvotec.sipdata.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import net.evvotec.sip.R
import net.evvotec.sip.utils.permissions.DefaultExplanationBuilder
import java.util.LinkedHashSet

/**
 * Asks for runtime permissions. Where the system says an explanation is due, the builder's texts
 * are shown first; cancelling them counts as denied. The answer comes back through
 * BaseActivity.onRequestPermissionsResult.
 */
class BasePermissionsManager {

    interface PermissionAction {
        fun onGranted()

        fun onDenied()
    }

    private var pending: PermissionAction? = null

    fun request(activity: Activity, explanationBuilder: DefaultExplanationBuilder, action: PermissionAction, vararg permissions: String) {
        // Only permissions not yet granted are asked for; if none remain, onGranted runs
        // synchronously and pending is left as it is.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return action.onGranted()
        pending = action
        val ask = { ActivityCompat.requestPermissions(activity, missing.toTypedArray(), REQUEST_CODE) }
        // The set keeps the explanation texts in order and shows a repeated text only once.
        val explanations = LinkedHashSet<String>()
        missing.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            .forEach { explanationBuilder.addExplanation(activity, explanations, it) }
        if (explanations.isEmpty()) return ask()
        MaterialAlertDialogBuilder(activity, R.style.AlertDialogStyle)
            .setMessage(explanations.joinToString("\n"))
            .setPositiveButton(R.string.ui_ok) { _, _ -> ask() }
            .setOnCancelListener {
                // The OK button leaves pending set for the system's answer; only a cancel clears
                // it here.
                pending = null
                action.onDenied()
            }
            .show()
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val action = pending.takeIf { requestCode == REQUEST_CODE } ?: return
        pending = null
        // An empty result array counts as denied, and one refused permission denies the whole
        // request.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            action.onGranted()
        } else {
            action.onDenied()
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
