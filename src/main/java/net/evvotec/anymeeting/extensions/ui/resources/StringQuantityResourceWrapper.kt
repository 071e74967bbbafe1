package net.evvotec.anymeeting.extensions.ui.resources

import android.content.res.Resources

/**
 * The text of a quantity, e.g. 3 as "3".
 */
class StringQuantityResourceWrapper(val quantity: Int, val text: String) : StringWrapper {

    override fun resolve(resources: Resources): String = text
}
