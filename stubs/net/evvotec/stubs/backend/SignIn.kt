// Stand-in for the sign-in service (part of BackendServer): its sign-in page signs a login in at once; a token for the code it gives.
package net.evvotec.stubs.backend

import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * /auth/login-url?login=&redirect_uri=: the sign-in page of the login, on the address the request came to.
 * /auth/sign-in (that page): redirects to redirect_uri?code=. /auth/token, POST {"code"}: the code's login and a
 * bearer token, once; another code is 400 InvalidCode.
 */
internal fun signIn(server: BackendServer) {
    val logins = ConcurrentHashMap<String, String>()
    fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
    server.register("/auth/login-url", authenticated = false) { request ->
        val login = request.param("login") ?: throw BackendServer.Failure(400)
        val redirect = request.param("redirect_uri") ?: throw BackendServer.Failure(400)
        mapOf("url" to "http://${request.header("Host")}/auth/sign-in?login=${encode(login)}&redirect_uri=${encode(redirect)}")
    }
    server.register("/auth/sign-in", authenticated = false) { request ->
        val login = request.param("login") ?: throw BackendServer.Failure(400)
        val code = UUID.randomUUID().toString()
        logins[code] = login
        throw BackendServer.Failure(302, location = "${request.param("redirect_uri")}?code=$code")
    }
    server.register("/auth/token", authenticated = false) { request ->
        val login = logins.remove(request.body.asJsonObject["code"]?.asString.orEmpty())
            ?: throw BackendServer.Failure(400, mapOf("errors" to listOf("InvalidCode")))
        mapOf("login" to login, "token_type" to "Bearer", "access_token" to UUID.randomUUID().toString())
    }
}
