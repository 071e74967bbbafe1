package net.evvotec.sipdata.utils.log

import android.util.Log

/**
 * Writes to android.util.Log under the tag "<level>/<feature>". The short names (debug, info,
 * warning, error) are those of the data and UI helpers; the log* names are those of [ILogger].
 */
class Logger(private val level: AppSoftwareLevel, private val feature: AppFeature) : ILogger {

    private fun tag(feature: AppFeature?) = "${level.tag}/${(feature ?: this.feature).tag}"

    override fun logVerbose(message: String) {
        Log.v(tag(null), message)
    }

    override fun logDebug(message: String, feature: AppFeature?) {
        Log.d(tag(feature), message)
    }

    override fun logInfo(message: String, feature: AppFeature?) {
        Log.i(tag(feature), message)
    }

    override fun logError(throwable: Throwable, message: String, feature: AppFeature?) {
        Log.e(tag(feature), message, throwable)
    }

    override fun logException(throwable: Throwable, feature: AppFeature?) {
        Log.e(tag(feature), throwable.toString(), throwable)
    }

    fun debug(message: String, feature: AppFeature?) = logDebug(message, feature)

    fun info(message: String) = logInfo(message, null)

    fun warning(message: String, feature: AppFeature?) {
        Log.w(tag(feature), message)
    }

    fun error(throwable: Throwable, feature: AppFeature?) = logException(throwable, feature)

    /**
     * Hides a value that may hold personal data in a debug line: only its first three characters
     * and its length stay.
     */
    fun mask(value: String): String = "${value.take(3)}***(${value.length})"

    /**
     * Puts a value on one debug line.
     */
    fun format(value: String): String = value.replace(Regex("\\s*\\n\\s*"), " ")
}
