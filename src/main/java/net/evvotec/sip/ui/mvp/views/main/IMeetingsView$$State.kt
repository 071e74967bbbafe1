package net.evvotec.sip.ui.mvp.views.main

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Opening the join screen is an event: it is kept until one view has opened the screen, and not
 * opened again when a view comes back.
 */
class `IMeetingsView$$State` : MvpViewState<IMeetingsView>(), IMeetingsView {
    inner class OpenJoinScreenCommand(
        @JvmField val args: Bundle
    ) : ViewCommand<IMeetingsView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as IMeetingsView).openJoinScreen(args)
        }
    }

    override fun openJoinScreen(args: Bundle) {
        val viewCommand = OpenJoinScreenCommand(args)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.openJoinScreen(args)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
