/*
 * Android binds to this service to reach the account authenticator, and the binder comes from one
 * Authenticator built for this service. The only request it serves is adding an account, and it
 * does so without creating one: it returns an intent for the login screen, which the account
 * framework launches for the caller. Each other request it overrides throws
 * UnsupportedOperationException.
 */
package net.evvotec.sip.data.repository.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.evvotec.sip.ui.login.LoginActivity

/**
 * Hands the system the authenticator of the app's account type ([AuthRepository.ACCOUNT_TYPE]).
 */
class AccountAuthenticatorService : Service() {

    /**
     * Lazy, so it is created on the first bind and then reused, and every bind gets the same
     * binder.
     */
    private val authenticator by lazy { Authenticator(this) }

    /**
     * The intent is not inspected, so any bind receives the authenticator's binder.
     */
    override fun onBind(intent: Intent) = authenticator.iBinder

    /** Adds an account through the login screen; it refuses everything else. */
    class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

        /**
         * All arguments are ignored, and the bundle holds only KEY_INTENT pointing at
         * LoginActivity.
         */
        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<out String>?,
            options: Bundle?
        ) = Bundle().apply { putParcelable(AccountManager.KEY_INTENT, Intent(context, LoginActivity::class.java)) }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?) = refuse()

        override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?) = refuse()

        override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?) =
            refuse()

        override fun getAuthTokenLabel(authTokenType: String?) = refuse()

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ) = refuse()

        override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?) = refuse()

        /**
         * Its return type is Nothing, so it fits as the body of each override whatever that
         * override declares it returns.
         */
        private fun refuse(): Nothing = throw UnsupportedOperationException()
    }
}
