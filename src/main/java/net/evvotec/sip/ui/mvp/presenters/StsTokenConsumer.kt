/*
 * Finishes the login view in one of two ways, chosen by presenter.isLoginResultRequired. When a
 * result is required, it puts the current account and the token into an Intent of AccountManager
 * extras and passes it to setLoginResultAndFinish. An empty Optional or a missing account leaves
 * the view untouched. Otherwise it ignores the token and starts MainActivity with a main,
 * launcher-category intent through startActivityAndFinish. In both branches nothing happens while
 * no view is attached.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ComponentName
import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.ui.MainActivity

internal class StsTokenConsumer(
    val webViewClient: LoginFragmentPresenter.WebViewClientImpl
) : Consumer<Optional<Token>> {
    override fun accept(optionalToken: Optional<Token>) {
        val presenter = webViewClient.presenter
        if (presenter.isLoginResultRequired) {
            val account: Account? = presenter.authRepository().currentAccount()
            val token: Token? = optionalToken.orElse(null)
            if (token != null && account != null) {
                val loginView = presenter.view
                if (loginView != null) {
                    val intent = Intent()
                    intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, true)
                    intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                    intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                    // "tokenType" is a plain string key rather than an AccountManager constant, so
                    // whoever reads the result must use this exact name.
                    intent.putExtra("tokenType", token.tokenType)
                    intent.putExtra(AccountManager.KEY_AUTHTOKEN, token.accessToken)
                    loginView.setLoginResultAndFinish(intent)
                }
            }
        } else {
            val loginView = presenter.view
            if (loginView != null) {
                val intent = Intent()
                intent.setAction(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.setComponent(ComponentName(presenter.mContext, MainActivity::class.java))
                loginView.startActivityAndFinish(intent)
            }
        }
    }
}
