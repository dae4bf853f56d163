/*
 * Turns an OkHttp Response into a HotFixResponse holding a success flag, status code, body text
 * and, on success, a flattened header map. parseResponse takes one of three paths: a null response
 * gets a fixed error, a 2xx response goes through toHotFixResponse and handleHeaders, and any
 * other status is packed into a Non200Exception whose fields handleException2Msg joins into one
 * text.
 */
package com.ixvonex.extractor.host.common.http

import android.util.Log

import com.ixvonex.extractor.base.http.HotFixResponse

import java.io.IOException
import java.util.Collections
import java.util.Locale
import java.util.TreeSet

import okhttp3.Response

object HotFixResponseWrapper {

    @JvmStatic
    fun parseResponse(response :Response?): HotFixResponse {
        // A null response yields code 10001 and no headers.
        return if(response == null) {
            HotFixResponse().apply {
                this.isSuccessful = false
                this.code = 10001
                this.response = "Response is null"
            }
        } else if(response.isSuccessful){
            this.toHotFixResponse(response)
        } else {
            HotFixResponse().apply{
                this.isSuccessful = false
                this.code = response.code()
                // For a 404 with message "Not Found" and body "x", the text is "404`Not Found`x",
                // while the code field still holds the real status.
                this.response = this@HotFixResponseWrapper.handleException2Msg(try {
                    Non200Exception(
                        response.code(),
                        response.message(),
                        response.body()!!.string()
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                    // If reading the body fails, the text's first part becomes 10000 minus the
                    // status; a 500 gives 9500.
                    Non200Exception(10000 - response.code(), e.message, "response exception")
                })
            }
        }
    }

    private fun handleException2Msg(nonException: Exception): String {
        return if(nonException is Non200Exception) {
            nonException.code.toString() + "`" + nonException.message + "`" + nonException.response
        } else {
            "io`" + nonException.message + "`" + "null"
        }
    }

    private fun toHotFixResponse(response : Response) : HotFixResponse{
        val ret = HotFixResponse()
        ret.code = response.code()
        ret.header = this.handleHeaders(response)
        val body = response.body()
        if(body == null) {
            ret.response = "response body is null"
            ret.isSuccessful = false
        } else {
            try {
                // string() reads and closes the body, so it can be read only once. An
                // OutOfMemoryError on a large body is caught, and its stack trace is stored as the
                // text.
                ret.response = body.string()
                ret.isSuccessful = true
            } catch (e: IOException) {
                ret.response = Log.getStackTraceString(e)
                ret.isSuccessful = false
            } catch (e: OutOfMemoryError) {
                ret.response = Log.getStackTraceString(e)
                ret.isSuccessful = false
            }
        }
        return ret
    }

    private fun handleHeaders(response: Response): Map<String, String> {
        val cookieName = "set-cookie"
        val responseHeaders = response.headers()
        // The case-insensitive TreeSet keeps one entry per header name whatever its casing, so
        // Set-Cookie and set-cookie are handled only once.
        val headerNames: MutableSet<String> = TreeSet(String.CASE_INSENSITIVE_ORDER)
        for (i in 0 until responseHeaders.size()) {
            headerNames.add(responseHeaders.name(i))
        }
        val headers: MutableMap<String, String> =
            HashMap()
        for (name in Collections.unmodifiableSet(headerNames)) {
            // header() returns only the last value of a repeated header, so other repeated headers
            // keep just that value.
            val value = response.header(name)
            if (value != null) {
                if (name.lowercase(Locale.US) == cookieName) {
                    // all set-cookie values are merged into one entry of name=value parts
                    val cookies: List<String> = responseHeaders.values(name)
                    var cookieStr: String =
                        headers.get(cookieName).orEmpty()
                    val cookieB: StringBuilder = StringBuilder(cookieStr)
                    for (cookie in cookies) {
                        if (cookieB.length > 0) {
                            cookieB.append("; ")
                        }
                        // A cookie with no ';' has no attributes and is appended whole.
                        if (cookie.contains(";")) {
                            // Only the part before the first ';' is kept: "a=1; Path=/" and "b=2"
                            // become "a=1; b=2" under the key set-cookie.
                            val cookieKV = cookie.split(";")[0]
                            cookieB.append(cookieKV)
                        } else {
                            cookieB.append(cookie)
                        }
                    }
                    cookieStr = cookieB.toString()
                    headers[cookieName] = cookieStr
                } else {
                    headers[name] = value
                }
            }
        }
        return headers
    }

    class Non200Exception(var code : Int = -1, nim : String?, var response : String = "") : Exception(nim)
}
