package net.evvotec.anymeeting.extensions.livedata

/**
 * A value that LiveData hands on once: the screen takes it with [getContentIfNotHandled], others may
 * look at it with [peekContent].
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
