package net.evvotec.sipdata.utils.log

/**
 * Logging as presenters call it. A null feature logs under the logger's own feature.
 */
interface ILogger {
    fun logVerbose(message: String)

    fun logDebug(message: String, feature: AppFeature?)

    fun logInfo(message: String, feature: AppFeature?)

    fun logError(throwable: Throwable, message: String, feature: AppFeature?)

    fun logException(throwable: Throwable, feature: AppFeature?)
}
