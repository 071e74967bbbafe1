package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import android.webkit.WebView
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.data.repository.auth.AuthRepository
import net.evvotec.sip.ui.mvp.model.login.InterceptorWebViewClient
import net.evvotec.sip.ui.mvp.views.ILoginView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * The login screen: the typed login gives the sign-in page, shown in the web view; the sign-in
 * service's redirect back to the app gives the token, then the app starts (or the caller that asked for
 * a login result gets it).
 */
@InjectViewState
class LoginFragmentPresenter(
    val mContext: Context,
    private val mAuthRepository: AuthRepository,
    val isLoginResultRequired: Boolean
) : BasePresenter<ILoginView>() {

    enum class ViewState { PROGRESS, WEB, ERROR }

    val logger: Lazy<Logger> = lazy { LoggerFactory.getLogger(mContext, AppSoftwareLevel.UI.Presenter, AppFeature.Common) }

    /** The attached view, or null. */
    var view: ILoginView? = null
        private set

    val webViewClient = WebViewClientImpl(this)

    fun authRepository(): AuthRepository = mAuthRepository

    override fun attachView(view: ILoginView) {
        super.attachView(view)
        this.view = view
    }

    override fun detachView(view: ILoginView) {
        super.detachView(view)
        if (this.view === view) this.view = null
    }

    fun setViewState(state: ViewState, errorType: ILoginView.LoginErrorType?) {
        viewState.setProgressShown(state == ViewState.PROGRESS)
        viewState.setWebViewShown(state == ViewState.WEB)
        viewState.setLoginEnabled(state != ViewState.PROGRESS)
        viewState.setLoginError(state == ViewState.ERROR)
        if (errorType != null) viewState.setErrorShown(errorType)
    }

    /** Drops a stale account, then loads the sign-in page for [login]. */
    fun onClickNext(login: String) {
        addDisposable(
            mAuthRepository.deleteAccount(null)
                .flatMap(LoginUrlFunction(this, login))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoginUrlProgressConsumer(this))
                .subscribe(LoginUrlConsumer(this), LoginUrlErrorHandler(this))
        )
    }

    /** Drops a stale account, then reloads the sign-in page. */
    fun onRefresh() {
        addDisposable(
            mAuthRepository.deleteAccount(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginRefreshConsumer(this), LoginRefreshErrorHandler(this))
        )
    }

    class WebViewClientImpl(val presenter: LoginFragmentPresenter) :
        InterceptorWebViewClient(AuthRepository.REDIRECT_URL) {

        override fun onPageFinished(view: WebView, url: String) {
            presenter.setViewState(ViewState.WEB, null)
        }

        override fun onRequestMatch(url: String) {
            presenter.viewState.stopWebViewLoad()
            presenter.setViewState(ViewState.PROGRESS, null)
            presenter.addDisposable(
                presenter.authRepository().obtainStsToken(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        StsTokenConsumer(this),
                        StsTokenErrorHandler(this)
                    )
            )
        }
    }
}
