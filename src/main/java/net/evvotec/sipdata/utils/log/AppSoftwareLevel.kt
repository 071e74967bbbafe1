package net.evvotec.sipdata.utils.log

/**
 * The layer of the app a log line comes from; its [tag] goes into the log tag.
 */
sealed class AppSoftwareLevel(val tag: String) {
    sealed class UI(tag: String) : AppSoftwareLevel(tag) {
        object Presenter : UI("UI.Presenter")
    }

    sealed class DataSource(tag: String) : AppSoftwareLevel(tag) {
        object Database : DataSource("DataSource.Database")
    }
}
