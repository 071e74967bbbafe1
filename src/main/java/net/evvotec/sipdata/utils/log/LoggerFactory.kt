/*
 * Each call builds a fresh Logger from level and feature; the context is unused.
 */
package net.evvotec.sipdata.utils.log

import android.content.Context

object LoggerFactory {
    @Suppress("UNUSED_PARAMETER")
    fun getLogger(context: Context, level: AppSoftwareLevel, feature: AppFeature): Logger = Logger(level, feature)
}
