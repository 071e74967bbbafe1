/*
 * Main screen view contract: the meetings tab, chat availability, the app rating dialog and silent
 * mode events.
 */
package net.evvotec.sip.ui.mvp.views.main

import com.arellomobile.mvp.MvpView
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent

interface IMainView : MvpView {
    fun setMeetingsTabVisibility(visible: Boolean)

    fun showAppRatingDialog()

    fun setChatEnabled(enabled: Boolean)

    fun showSilentModeEvent(event: SilentModeEvent)
}
