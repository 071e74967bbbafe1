package net.evvotec.sip.utils.permissions

import android.app.Activity
import net.evvotec.sip.R
import java.util.LinkedHashSet

/**
 * Why the app asks for a permission; subclasses give the texts of their case.
 */
open class DefaultExplanationBuilder {
    open fun addExplanation(context: Activity, explanations: LinkedHashSet<String>, permission: String) {
        explanations.add(context.getString(R.string.permissions_explanation_default, permission.substringAfterLast('.')))
    }
}
