/*
 * Runs the rest of the OkHttp chain and rethrows any failure that is not an IOException wrapped in
 * one, so callers only have to handle IOException; IOExceptions pass through unchanged.
 */
package com.ixvonex.extractor.host.common.http

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import okhttp3.internal.http.RealInterceptorChain

class UnexpectedExceptionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try{
            return (chain as RealInterceptorChain).proceed(chain.request())
        } catch (t : Throwable) {
            if(t is IOException) {
                throw t
            } else {
                throw IOException(t)
            }
        }
    }
}
