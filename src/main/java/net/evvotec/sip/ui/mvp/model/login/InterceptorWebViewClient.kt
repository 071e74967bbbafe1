package net.evvotec.sip.ui.mvp.model.login

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger

/**
 * A web view client that catches the sign-in service's redirect back to the app: a URL starting with
 * [redirectUrl] is not loaded, [onRequestMatch] gets it instead.
 */
abstract class InterceptorWebViewClient(private val redirectUrl: String) : WebViewClient() {
    private val logger = Logger(AppSoftwareLevel.UI.Presenter, AppFeature.Common)

    fun logger(): Logger = logger

    abstract fun onRequestMatch(url: String)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (!url.startsWith(redirectUrl)) return false
        logger.debug("Redirect matched: " + logger.mask(url), null)
        onRequestMatch(url)
        return true
    }
}
