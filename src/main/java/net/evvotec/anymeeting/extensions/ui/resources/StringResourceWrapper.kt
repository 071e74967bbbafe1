package net.evvotec.anymeeting.extensions.ui.resources

import android.content.res.Resources
import androidx.annotation.StringRes

/**
 * A string resource with its format arguments; an argument that is itself a [StringWrapper] is
 * resolved first.
 */
class StringResourceWrapper(@StringRes val res: Int, vararg val args: Any) : StringWrapper {

    override fun resolve(resources: Resources): String {
        val values = args.map { if (it is StringWrapper) it.resolve(resources) else it }
        return resources.getString(res, *values.toTypedArray())
    }
}
