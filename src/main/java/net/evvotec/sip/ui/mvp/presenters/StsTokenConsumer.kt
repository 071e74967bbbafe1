package net.evvotec.sip.ui.mvp.presenters

import android.accounts.Account
import android.content.ComponentName
import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.ui.MainActivity

internal class StsTokenConsumer(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Optional<Token>> {
    /**
     * Runs with the token result. If a caller expects a login result, it gets the account and
     * token back; otherwise the app starts normally.
     */
    override fun accept(optionalToken: Optional<Token>) {
        val presenter = webViewClient.presenter
        if (presenter.isLoginResultRequired) {
            val account: Account? = presenter.authRepository().currentAccount()
            val token: Token? = optionalToken.orElse(null)
            // If either the token or the account is missing, nothing is returned and the login
            // view stays open.
            if (token != null && account != null) {
                val loginView = presenter.view
                if (loginView != null) {
                    val intent = Intent()
                    intent.putExtra("booleanResult", true)
                    intent.putExtra("authAccount", account.name)
                    intent.putExtra("accountType", account.type)
                    intent.putExtra("tokenType", token.tokenType)
                    intent.putExtra("authtoken", token.accessToken)
                    loginView.setLoginResultAndFinish(intent)
                }
            }
        } else {
            val loginView = presenter.view
            if (loginView != null) {
                val intent = Intent()
                intent.setAction("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.LAUNCHER")
                // The explicit MainActivity component with MAIN/LAUNCHER starts the app as the
                // launcher does, then the login screen finishes.
                intent.setComponent(ComponentName(presenter.mContext, MainActivity::class.java))
                loginView.startActivityAndFinish(intent)
            }
        }
    }
}
