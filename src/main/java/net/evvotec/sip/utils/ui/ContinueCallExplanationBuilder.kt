/*
 * Supplies permission explanations for continuing a call. RECORD_AUDIO gets a continue-call
 * string, and every other permission falls back to DefaultExplanationBuilder.
 */
package net.evvotec.sip.utils.ui

import android.Manifest
import android.app.Activity
import net.evvotec.sip.R
import net.evvotec.sip.utils.permissions.DefaultExplanationBuilder
import java.util.LinkedHashSet

object ContinueCallExplanationBuilder : DefaultExplanationBuilder() {
    override fun addExplanation(context: Activity, explanations: LinkedHashSet<String>, permission: String) {
        when (permission) {
            Manifest.permission.RECORD_AUDIO -> {
                // The set keeps insertion order and ignores a repeated string.
                explanations.add(
                    context.getString(R.string.permissions_explanation_continue_call_with_audio)
                )
            }

            else -> {
                super.addExplanation(context, explanations, permission)
            }
        }
    }
}
