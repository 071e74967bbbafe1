/*
 * Records and forwards the login screen's ten ILoginView calls. Each call becomes a command that
 * goes through f.a(...).b, then to every view in s, then through f.a(...).a; the last two steps
 * are skipped when s is null or empty. The five commands that set a shown state (error type, login
 * enabled, login error, progress, web view shown) use AddToEndSingleStrategy. The five one-off
 * actions (finishing with a result, starting an activity and finishing, and loading, reloading or
 * stopping the web view) use OneExecutionStateStrategy.
 */
package net.evvotec.sip.ui.mvp.views

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

class `ILoginView$$State` : MvpViewState<ILoginView>(), ILoginView {
    inner class SetErrorShownCommand(
        @JvmField val errorType: ILoginView.LoginErrorType
    ) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setErrorShown(errorType)
        }
    }

    inner class SetLoginEnabledCommand(
        @JvmField val enabled: Boolean
    ) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setLoginEnabled(enabled)
        }
    }

    inner class SetLoginErrorCommand(
        @JvmField val error: Boolean
    ) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setLoginError(error)
        }
    }

    /**
     * Built with OneExecutionStateStrategy rather than AddToEndSingleStrategy, which in the
     * library's terms makes this a single action instead of a shown state to restore. It keeps the
     * resultIntent reference, not a copy.
     */
    inner class SetLoginResultAndFinishCommand(
        @JvmField val resultIntent: Intent
    ) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setLoginResultAndFinish(resultIntent)
        }
    }

    inner class SetProgressShownCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setProgressShown(visible)
        }
    }

    inner class SetWebViewShownCommand(
        @JvmField val visible: Boolean
    ) : ViewCommand<ILoginView>(AddToEndSingleStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).setWebViewShown(visible)
        }
    }

    inner class StartActivityAndFinishCommand(
        @JvmField val intent: Intent
    ) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).startActivityAndFinish(intent)
        }
    }

    inner class StartWebViewLoadCommand(
        @JvmField val url: String
    ) : ViewCommand<ILoginView>(OneExecutionStateStrategy::class.java) {
        override fun a(view: MvpView) {
            (view as ILoginView).startWebViewLoad(url)
        }
    }

    /**
     * Reload and stop carry no data, so their strategy comes from the caller. The two public
     * methods at the end of the class both pass OneExecutionStateStrategy.
     */
    inner class StartWebViewReloadCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ILoginView>(strategy) {
        override fun a(view: MvpView) {
            (view as ILoginView).startWebViewReload()
        }
    }

    inner class StopWebViewLoadCommand(
        strategy: Class<out StateStrategy>
    ) : ViewCommand<ILoginView>(strategy) {
        override fun a(view: MvpView) {
            (view as ILoginView).stopWebViewLoad()
        }
    }

    /**
     * errorType is stored in the command as well as forwarded, so a later a(view) on this command
     * shows the same error type.
     */
    override fun setErrorShown(errorType: ILoginView.LoginErrorType) {
        val viewCommand = SetErrorShownCommand(errorType)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setErrorShown(errorType)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setLoginEnabled(enabled: Boolean) {
        val viewCommand = SetLoginEnabledCommand(enabled)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setLoginEnabled(enabled)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * setLoginError takes a plain flag, while setErrorShown takes a LoginErrorType. They are
     * separate command classes and are recorded and forwarded independently of each other.
     */
    override fun setLoginError(error: Boolean) {
        val viewCommand = SetLoginErrorCommand(error)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setLoginError(error)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * The same Intent object goes to every attached view and is held by the command, so each
     * receiver sees one shared instance.
     */
    override fun setLoginResultAndFinish(resultIntent: Intent) {
        val viewCommand = SetLoginResultAndFinishCommand(resultIntent)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setLoginResultAndFinish(resultIntent)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setProgressShown(visible: Boolean) {
        val viewCommand = SetProgressShownCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setProgressShown(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    override fun setWebViewShown(visible: Boolean) {
        val viewCommand = SetWebViewShownCommand(visible)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.setWebViewShown(visible)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * Like setLoginResultAndFinish, this uses OneExecutionStateStrategy and keeps the Intent
     * reference inside the command.
     */
    override fun startActivityAndFinish(intent: Intent) {
        val viewCommand = StartActivityAndFinishCommand(intent)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.startActivityAndFinish(intent)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * The url is kept in the command, so a(view) loads exactly the string given here.
     */
    override fun startWebViewLoad(url: String) {
        val viewCommand = StartWebViewLoadCommand(url)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.startWebViewLoad(url)
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * The strategy is fixed at this call site, not inside StartWebViewReloadCommand.
     */
    override fun startWebViewReload() {
        val viewCommand = StartWebViewReloadCommand(OneExecutionStateStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.startWebViewReload()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }

    /**
     * As with reload, OneExecutionStateStrategy is chosen here rather than in
     * StopWebViewLoadCommand.
     */
    override fun stopWebViewLoad() {
        val viewCommand = StopWebViewLoadCommand(OneExecutionStateStrategy::class.java)
        f.a(viewCommand).b(f.a, viewCommand)
        val views = s
        if (views != null && !views.isEmpty()) {
            for (v in views) {
                v.stopWebViewLoad()
            }
            f.a(viewCommand).a(f.a, viewCommand)
        }
    }
}
