package net.evvotec.sipdata.utils.log

/**
 * The part of the app a log line belongs to; its [tag] goes into the log tag.
 */
sealed class AppFeature(val tag: String) {
    object Common : AppFeature("Common")

    sealed class User(tag: String) : AppFeature(tag) {
        object Meetings : User("Meetings")

        sealed class Contacts(tag: String) : User(tag) {
            sealed class Personal(tag: String) : Contacts(tag) {
                object Sync : Personal("Contacts.Personal.Sync")
            }

            sealed class ConfBridge(tag: String) : Contacts(tag) {
                object Sync : ConfBridge("Contacts.ConfBridge.Sync")
            }
        }
    }
}
