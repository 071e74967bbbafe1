package net.evvotec.sip.utils.http

import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services: JSON through Gson, calls through [callAdapterFactory].
 */
class RestApiServiceGenerator(private val callAdapterFactory: CallAdapter.Factory) {

    /**
     * A service at [baseUrl] whose requests carry the API token.
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String, interceptor: ApiTokenAuthenticationInterceptor): T =
        createServiceWithClientBuilder(OkHttpClient.Builder(), serviceClass, baseUrl, listOf(interceptor))

    /**
     * A service on a client made from [clientBuilder] with [interceptors] added. A null [baseUrl] is for a
     * service whose calls take full URLs (@Url).
     */
    fun <T> createServiceWithClientBuilder(
        clientBuilder: OkHttpClient.Builder,
        serviceClass: Class<T>,
        baseUrl: String?,
        interceptors: List<Interceptor>
    ): T {
        interceptors.forEach { clientBuilder.addInterceptor(it) }
        return Retrofit.Builder()
            // Retrofit needs a base URL even when every call gives a full one: a placeholder, only when none is given.
            .baseUrl(baseUrl ?: "http://localhost/")
            .client(clientBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(callAdapterFactory)
            .build()
            .create(serviceClass)
    }
}
