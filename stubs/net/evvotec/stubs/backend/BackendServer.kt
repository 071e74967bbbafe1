// Stand-in for the app's backend REST services: a small HTTP server on this machine that keeps what it is sent in memory and answers for real.
package net.evvotec.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/**
 * The server. Each service of the backend is a function that registers its handlers ([register]);
 * [start] runs those of [services]: add yours there.
 */
class BackendServer private constructor(private val http: HttpServer) {
    private class Route(val authenticated: Boolean, val handler: (Request) -> Any?)

    private val routes = ConcurrentHashMap<String, Route>()

    /** The base URL of the server, ending in "/". */
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    /**
     * Answers requests to [path] (exact, e.g. "/private-contacts") with what [handler] returns, as JSON
     * (null: 204, no body). An [authenticated] path refuses requests without an Authorization header (401).
     * A handler throws [Failure] to answer with another status.
     */
    fun register(path: String, authenticated: Boolean = true, handler: (Request) -> Any?) {
        routes[path] = Route(authenticated, handler)
    }

    fun stop() = http.stop(0)

    class Failure(val status: Int) : RuntimeException("HTTP $status")

    /** A request as handlers see it. */
    class Request(private val exchange: HttpExchange) {
        val method: String = exchange.requestMethod

        /** The query parameters, each with all its values. */
        val query: Map<String, List<String>> = exchange.requestURI.rawQuery.orEmpty().split('&')
            .filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") } }
            .groupBy({ it[0] }, { it.getOrElse(1) { "" } })

        val body: JsonElement by lazy { JsonParser.parseReader(InputStreamReader(exchange.requestBody, Charsets.UTF_8)) }

        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

        fun param(name: String): String? = query[name]?.firstOrNull()
    }

    private fun handle(exchange: HttpExchange) {
        val route = routes[exchange.requestURI.path]
        val request = Request(exchange)
        val (status, json) = try {
            when {
                route == null -> throw Failure(404)
                route.authenticated && request.header("Authorization").isNullOrBlank() -> throw Failure(401)
                else -> route.handler(request)?.let { 200 to gson.toJson(it).toByteArray() } ?: (204 to null)
            }
        } catch (e: Failure) {
            e.status to null
        } catch (e: Exception) {
            500 to null
        }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, json?.size?.toLong() ?: -1)
        json?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    companion object {
        private val gson = Gson()

        /** The backend's services. */
        private val services: List<(BackendServer) -> Unit> = listOf(::privateContacts)

        /** Starts a server on a free port of 127.0.0.1 with every service registered. */
        fun start(): BackendServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val server = BackendServer(http)
            services.forEach { it(server) }
            http.createContext("/", server::handle)
            http.start()
            return server
        }
    }
}
