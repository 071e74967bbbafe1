/*
 * Checks that pushing a tag already in the history moves it to the end instead of adding a
 * duplicate, and that the last pushed tag becomes current.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationHistoryTest {
    @Test
    fun pushKeepsTagsUniqueAndMovesRepushedTagToTheEnd() {
        val history = NavigationHistory()
        history.push("calls")
        history.push("meetings")
        history.push("calls")
        assertEquals(listOf("meetings", "calls"), history.history)
        assertEquals("calls", history.current)
    }
}
