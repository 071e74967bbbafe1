package net.evvotec.sip.data.repository.auth

import android.accounts.AccountManager
import android.content.Context

/**
 * The app's account and its tokens, kept by AccountManager (account type [ACCOUNT_TYPE], token type =
 * scope).
 */
class AuthRepository(private val context: Context) : IRefreshTokenRepository {

    override fun getToken(scope: String): String? {
        val accountManager = AccountManager.get(context)
        val account = accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull() ?: return null
        return accountManager.peekAuthToken(account, scope)
    }

    companion object {
        const val ACCOUNT_TYPE = "net.evvotec.sip"
    }
}
