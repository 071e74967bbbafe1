package net.evvotec.sip.utils.http.auth

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the token that [repository] gives for [scope] on each request (Authorization: Bearer); without a
 * token the request goes as it is.
 */
class ApiTokenAuthenticationInterceptor(
    private val scope: String,
    private val repository: IRefreshTokenRepository
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = repository.getToken(scope) ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
