package net.evvotec.sip.domain.model.feature

/**
 * The chat feature as last fetched; null until the first answer.
 */
class ChatFeatures {
    var feature: Feature? = null

    val isEnabled: Boolean
        get() = feature?.isEnabled == true
}
