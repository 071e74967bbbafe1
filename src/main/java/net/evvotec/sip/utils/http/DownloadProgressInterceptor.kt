package net.evvotec.sip.utils.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor of download clients. Nothing reads download progress yet, so it passes responses on.
 */
class DownloadProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
