/*
 * Turns each call on IHuntGroupsView into a command object that is recorded and also passed
 * straight to every attached view. Each public method builds its matching inner command and hands
 * it to f.a(...).b before any view is called. It then calls the same method on each view in s and
 * finally hands the command to f.a(...).a. When s is null or empty, both the view calls and that
 * last step are skipped. Each command's a(view) casts the view and repeats the original call with
 * the values it stored. All four commands here are built with AddToEndSingleStrategy.
 */
package net.evvotec.sip.ui.mvp.views

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy
import net.evvotec.sip.ui.mvp.presenters.LaunchAction

class `IHuntGroupsView$$State` : MvpViewState<IHuntGroupsView>(), IHuntGroupsView {
    inner class LaunchWhenResumedCommand(
        @JvmField val action: LaunchAction
    ) : ViewCommand<IHuntGroupsView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IHuntGroupsView).launchWhenResumed(action)
        }
    }

    inner class ShowGroupsCommand(
        @JvmField val groups: ArrayList<HuntGroup>,
        @JvmField val otherGroups: ArrayList<HuntGroup>
    ) : ViewCommand<IHuntGroupsView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IHuntGroupsView).showGroups(groups, otherGroups)
        }
    }

    inner class ShowSilentModeWarningCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<IHuntGroupsView>(strategy) {
        override fun a(view: MvpView) {
            (view as IHuntGroupsView).showSilentModeWarning()
        }
    }

    inner class ShowSomethingWentWrongErrorCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<IHuntGroupsView>(strategy) {
        override fun a(view: MvpView) {
            (view as IHuntGroupsView).showSomethingWentWrongError()
        }
    }

    override fun launchWhenResumed(action: () -> Unit) {
        // The cast requires callers to pass a LaunchAction. Any other () -> Unit lambda throws
        // ClassCastException here, before f.a(...).b has seen a command.
        val viewCommand = LaunchWhenResumedCommand(action as LaunchAction)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        // With no attached view, only f.a(...).b has received the command, and no view method
        // runs.
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.launchWhenResumed(action)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun showGroups(groups: List<HuntGroup>, otherGroups: List<HuntGroup>) {
        // Both lists must be ArrayList instances or the casts throw ClassCastException. A cast
        // does not copy, so the command holds the caller's own list objects, and later changes to
        // them show up when a(view) runs.
        val viewCommand = ShowGroupsCommand(groups as ArrayList<HuntGroup>, otherGroups as ArrayList<HuntGroup>)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showGroups(groups, otherGroups)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun showSilentModeWarning() {
        val viewCommand = ShowSilentModeWarningCommand(AddToEndSingleStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showSilentModeWarning()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun showSomethingWentWrongError() {
        val viewCommand = ShowSomethingWentWrongErrorCommand(AddToEndSingleStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.showSomethingWentWrongError()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
