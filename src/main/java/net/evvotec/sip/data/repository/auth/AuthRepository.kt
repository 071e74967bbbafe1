package net.evvotec.sip.data.repository.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Optional
import net.evvotec.sip.domain.model.auth.Token
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.utils.rx.Rx3Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The app's account and its tokens, kept by AccountManager (account type [ACCOUNT_TYPE], token type =
 * scope), and the sign-in service at [baseUrl] (auth/login-url, auth/token) that gives them.
 */
class AuthRepository(private val context: Context, private val baseUrl: String) : IRefreshTokenRepository {

    private val client = OkHttpClient()

    override fun getToken(scope: String): String? {
        val account = currentAccount() ?: return null
        return AccountManager.get(context).peekAuthToken(account, scope)
    }

    fun currentAccount(): Account? = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).firstOrNull()

    /**
     * Removes the stored account; true when one was removed.
     */
    fun deleteAccount(activity: Activity?): Single<Boolean> = Single.fromCallable {
        val account = currentAccount() ?: return@fromCallable false
        AccountManager.get(context).removeAccount(account, activity, null, null).result
            .getBoolean(AccountManager.KEY_BOOLEAN_RESULT)
    }.subscribeOn(Rx3Schedulers.io())

    /**
     * The sign-in page for [login]; it ends in a redirect to [REDIRECT_URL] with a code.
     */
    fun getLoginUrl(login: String): Single<String> = Single.fromCallable {
        val url = "${baseUrl}auth/login-url".toHttpUrl().newBuilder()
            .addQueryParameter("login", login)
            .addQueryParameter("redirect_uri", REDIRECT_URL)
            .build()
        call(Request.Builder().url(url).build()).getString("url")
    }.subscribeOn(Rx3Schedulers.io())

    /**
     * Exchanges the code of the sign-in redirect [redirectUrl] for a token and stores the account with
     * it; empty when the service gave no token.
     */
    fun obtainStsToken(redirectUrl: String): Single<Optional<Token>> = Single.fromCallable {
        val code = Uri.parse(redirectUrl).getQueryParameter("code").orEmpty()
        val body = JSONObject().put("code", code).toString().toRequestBody("application/json".toMediaType())
        val json = call(Request.Builder().url("${baseUrl}auth/token").post(body).build())
        val accessToken = json.optString("access_token")
        if (accessToken.isEmpty()) return@fromCallable Optional.empty<Token>()
        val token = Token(json.getString("token_type"), accessToken)
        val account = Account(json.getString("login"), ACCOUNT_TYPE)
        val accountManager = AccountManager.get(context)
        accountManager.addAccountExplicitly(account, null, null)
        accountManager.setAuthToken(account, API_SCOPE, token.accessToken)
        Optional.of(token)
    }.subscribeOn(Rx3Schedulers.io())

    /**
     * The JSON answer to [request]; a failure to reach the service is a NetworkError, an error answer a
     * ServerError with the codes of its "errors" list.
     */
    private fun call(request: Request): JSONObject {
        val (code, body) = try {
            client.newCall(request).execute().use { it.code to it.body!!.string() }
        } catch (e: IOException) {
            throw RestApiUnexpectedResponse.NetworkError(e)
        }
        if (code !in 200..299) {
            val errors = try { JSONObject(body).optJSONArray("errors") } catch (e: JSONException) { null }
            throw RestApiUnexpectedResponse.ServerError(code, List(errors?.length() ?: 0) { errors!!.getString(it) })
        }
        return JSONObject(body)
    }

    companion object {
        const val ACCOUNT_TYPE = "net.evvotec.sip"

        /** The scope whose token the REST services send. */
        const val API_SCOPE = "scope.api"

        /** Where the sign-in service sends the web view back to when the user has signed in. */
        const val REDIRECT_URL = "net.evvotec.sip://login"
    }
}
