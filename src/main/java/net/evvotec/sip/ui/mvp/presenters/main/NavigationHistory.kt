/*
 * Keeps visited tags in order without duplicates; pushing a tag again moves it to the end.
 */
package net.evvotec.sip.ui.mvp.presenters.main

open class NavigationHistory {
    val history = arrayListOf<String>()
    /**
     * Throws NoSuchElementException until push has been called at least once.
     */
    val current: String
        get() = history.last()

    fun push(tag: String) {
        if (history.contains(tag)) {
            history.remove(tag)
        }

        history.add(tag)
    }
}
