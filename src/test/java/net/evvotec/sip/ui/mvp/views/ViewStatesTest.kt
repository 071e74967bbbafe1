/*
 * Tests the generated view-state classes and the base presenter by attaching recording views and
 * comparing the calls they receive as strings. Rec wraps a view interface in a dynamic proxy that
 * logs each interface call as its name with comma-joined arguments. The first test issues commands
 * while views come and go, and shows which commands a view attached later still gets under each
 * strategy. The second expects each state to forward one command to an attached view, including
 * fixed string ids and callback casts. The third expects a presenter to get its view state and to
 * dispose its subscriptions on destroy.
 */
package net.evvotec.sip.ui.mvp.views

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.reflect.Proxy
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.presenters.ConfirmBlockingNumberCallback
import net.evvotec.sip.ui.mvp.presenters.LaunchAction
import net.evvotec.sip.ui.mvp.views.main.IMeetingsView
import net.evvotec.sip.ui.mvp.views.main.`IMeetingsView$$State`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewStatesTest {
    /** A view that records the calls it gets as "name(args)". */
    private class Rec<V : MvpView>(type: Class<V>) {
        val calls = mutableListOf<String>()
        /**
         * hashCode, equals and toString are answered directly so that the view state can store and
         * compare the proxy without these calls being logged. Every other method returns null,
         * which matches the void view methods. A call with no arguments arrives with a null array,
         * so the "()" fallback covers it.
         */
        val view: V = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(p)
                "equals" -> p === a!![0]
                "toString" -> "view"
                else -> calls.add(m.name + (a?.joinToString(",", "(", ")") ?: "()")).let { null }
            }
        })
    }

    @Test
    fun strategiesKeepCommandsForLateViewsAndDetachedViewsGetNothing() {
        val state = `IContactCardView$$State`()
        val first = Rec(IContactCardView::class.java)
        state.attachView(first.view)
        val item = StringLongClickableItem()
        // The attached view receives both updateViewMode calls. Only the newest one is kept for
        // replay, as the late view shows.
        state.updateViewMode(true)
        state.updateViewMode(false)
        state.notifyContactItemCopied(item)
        state.cropAvatar("a")
        assertEquals(
            listOf("updateViewMode(true)", "updateViewMode(false)", "notifyContactItemCopied($item)", "cropAvatar(a)"),
            first.calls,
        )

        // Once the view is detached, nothing reaches first and its count stays at four. The state
        // still records what each strategy keeps.
        state.detachView(first.view)
        state.cropAvatar("b")
        state.setContactName("n")
        state.setHGCallHistoryAvailable(true)
        state.notifyContactItemCopied(item)
        assertEquals(4, first.calls.size)

        // AddToEndSingle: the newest updateViewMode; OneExecution: the crop not applied yet; Skip: nothing.
        val late = Rec(IContactCardView::class.java)
        state.attachView(late.view)
        assertEquals(
            listOf("updateViewMode(false)", "cropAvatar(b)", "setContactName(n)", "setHGCallHistoryAvailable(true)"),
            late.calls,
        )
        // A second late view no longer gets cropAvatar(b), because that one-execution command was
        // used up by late. The kept commands replay again.
        val later = Rec(IContactCardView::class.java)
        state.attachView(later.view)
        assertEquals(listOf("updateViewMode(false)", "setContactName(n)", "setHGCallHistoryAvailable(true)"), later.calls)
    }

    @Test
    fun eachStateForwardsToAttachedViews() {
        // Attaches a fresh recorder, runs one command on the state and expects exactly that one
        // call string.
        fun <V : MvpView, S : MvpViewState<V>> check(state: S, type: Class<V>, expected: String, call: S.() -> Unit) {
            val rec = Rec(type)
            state.attachView(rec.view)
            state.call()
            assertEquals(listOf(expected), rec.calls)
        }
        check(`ILoginView$$State`(), ILoginView::class.java, "setErrorShown(AUTH)") {
            setErrorShown(ILoginView.LoginErrorType.AUTH)
        }
        check(`IMessagingView$$State`(), IMessagingView::class.java, "setSearchOverChannelActionAvailable(true)") {
            setSearchOverChannelActionAvailable(true)
        }
        check(`IIncomingCallFragmentView$$State`(), IIncomingCallFragmentView::class.java, "closeScreen()") {
            closeScreen()
        }
        check(`IIpsConnectionView$$State`(), IIpsConnectionView::class.java, "setTitleShown(true,t)") {
            setTitleShown(true, "t")
        }
        // The message ids passed are not used: the fixed ids go out, and they are the app's strings.
        check(`INewSmsChannelNameView$$State`(), INewSmsChannelNameView::class.java, "showError(2132017528)") {
            showError(1)
        }
        check(`INewSmsChannelNameView$$State`(), INewSmsChannelNameView::class.java, "showProgressDialog(2132018195)") {
            showProgressDialog(1)
        }
        // Resolves the fixed ids against the application's resources to confirm which texts they
        // carry.
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Creating channel…", app.getString(2132018195))
        assertTrue(app.getString(2132017528).contains("could not be created"))

        // The casts: a LaunchAction and a ConfirmBlockingNumberCallback pass as () -> Unit.
        val action = object : LaunchAction {
            override fun invoke() {}
            override fun toString() = "launch"
        }
        check(`IHuntGroupsView$$State`(), IHuntGroupsView::class.java, "launchWhenResumed(launch)") {
            launchWhenResumed(action)
        }
        val confirm = object : ConfirmBlockingNumberCallback {
            override fun invoke() {}
            override fun toString() = "confirm"
        }
        check(`IVoicemailView$$State`(), IVoicemailView::class.java, "confirmBlockingNumber(2,confirm)") {
            confirmBlockingNumber(2, confirm)
        }
        val plain: () -> Unit = {}
        // A plain lambda is neither a LaunchAction nor a ConfirmBlockingNumberCallback. The test
        // expects the state's cast to fail with ClassCastException.
        assertTrue(runCatching { `IHuntGroupsView$$State`().launchWhenResumed(plain) }.exceptionOrNull() is ClassCastException)
    }

    /**
     * An empty subclass is enough: the presenter's viewState must still be the generated
     * IMeetingsView state.
     */
    private class MeetingsLikePresenter : BasePresenter<IMeetingsView>()

    @Test
    fun presenterGetsItsStateAndDisposesOnDestroy() {
        val presenter = MeetingsLikePresenter()
        assertTrue(presenter.viewState is `IMeetingsView$$State`)
        val args = Bundle().apply { putString("k", "v") }
        /**
         * The command is issued before any view exists. Attaching the recorder afterwards must
         * replay it.
         */
        presenter.viewState.openJoinScreen(args)
        val rec = Rec(IMeetingsView::class.java)
        presenter.attachView(rec.view)
        assertEquals(listOf("openJoinScreen($args)"), rec.calls)

        /**
         * An empty Disposable registered with the presenter must come out disposed after
         * destroy().
         */
        val disposable = Disposable.empty()
        presenter.addDisposable(disposable)
        presenter.destroy()
        assertTrue(disposable.isDisposed)
    }
}
