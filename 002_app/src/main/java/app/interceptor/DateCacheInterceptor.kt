/*
 * Records the server's Date header for each domain, taking the domain from the key of the
 * request's ILanvoTixTransmit tag.
 */
package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import app.timing.DomainTimestamps
import network.ILanvoTixTransmit

/**
 * Records the Date header of the network response for the request's domain.
 */
class DateCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = (chain as RealInterceptorChain).run {
        val request = request()
        // With no tag, the !! throws inside runCatching and the domain becomes null, so nothing is
        // recorded.
        val domain: String? = runCatching { request.tag(ILanvoTixTransmit::class.java)!!.key }.getOrNull()
        val response = proceed(request)
        // A response with no network part or no Date header gives null and skips recording.
        val dateHeader: Long? = runCatching {
            response.networkResponse()?.headers()?.getDate("date")?.time
        }.getOrNull()
        if (dateHeader == null || domain.isNullOrBlank()) return response

        DomainTimestamps.recordTimestamp(domain, dateHeader)

        return response
    }
}
