package com.ixvonex.extractor.host.common.http

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the stand-in server named by the system property "ixvonex.stub" (a base
 * URL such as http://127.0.0.1:8080): scheme, host and port are replaced, and the original host
 * goes in the header X-Original-Host.
 */
class StubHostInterceptor(private val stub: HttpUrl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
            .scheme(stub.scheme())
            .host(stub.host())
            .port(stub.port())
            .build()
        return chain.proceed(
            request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build()
        )
    }

    companion object {
        const val PROPERTY = "ixvonex.stub"
    }
}
