package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model

/** The "everyone" row; every one is equal to every other, so the row keeps one stable id. */
class EveryoneItem {
    override fun equals(other: Any?) = other is EveryoneItem

    override fun hashCode() = EveryoneItem::class.java.name.hashCode()
}
