package net.evvotec.anymeeting.extensions.ui.resources

import android.content.res.Resources

/**
 * Text that is resolved only where resources are at hand.
 */
interface StringWrapper {

    fun resolve(resources: Resources): String
}
