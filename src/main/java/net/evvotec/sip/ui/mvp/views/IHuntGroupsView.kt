/*
 * View contract for a hunt group screen, which lists the user's groups apart from other groups.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView

class HuntGroup

interface IHuntGroupsView : MvpView {
    fun launchWhenResumed(action: () -> Unit)
    fun showGroups(groups: List<HuntGroup>, otherGroups: List<HuntGroup>)
    fun showSilentModeWarning()
    fun showSomethingWentWrongError()
}
