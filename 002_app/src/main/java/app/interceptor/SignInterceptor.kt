/*
 * Rewrites POST form requests so each one carries the device parameters plus an MD5 sign, and
 * passes all other requests through unchanged. All fields are merged into one map, sorted by key,
 * joined as key=value pairs, given a fixed suffix and hashed. The sorted map, now holding the
 * sign, becomes the new form body.
 */
package app.interceptor

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import app.network.DeviceParams
import unnamed.AntiLog
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Adds the common parameters and an MD5 "sign" field to POST form bodies.
 */
class SignInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = (chain as RealInterceptorChain).run {
        val request = request()
        if (request.method() != "POST" || request.body() !is FormBody) {
            return proceed(request)
        }
        val params = mutableMapOf<String, String>()
        DeviceParams.providerss.forEach {
            params.putAll(it.getParams())
        }
        val oldFormData = request.body() as FormBody
        val charset = oldFormData.contentType()!!.charset()
        val formBuilder = FormBody.Builder(charset)
        repeat(oldFormData.size()) {
            val name = oldFormData.name(it)
            val value = oldFormData.value(it)
            // Form fields are written after the device parameters, so a form field overrides a
            // device parameter of the same name, and a repeated form name keeps its last value.
            params[name] = value
        }
        val sortedParams = params.toSortedMap()
        val str = sortedParams.run {
            buildString {
                this@run.forEach { (key, value) ->
                    append("$key=$value&")
                }
                // This drops the trailing '&', so {b=2, a=1} yields "a=1&b=2", and an empty map
                // stays empty.
                setLength((length - 1).coerceAtLeast(0))
            }
        }
        val sign = (str + "&SIGN_SALT_PLACEHOLDER").toByteArray().run {
            try {
                var result: String? = null
                MessageDigest.getInstance("MD5").let { digest ->
                    digest.update(this, 0, size)
                    result = digest.digest().run {
                        val sb = StringBuilder()
                        var temp: String?
                        for (aSrc in this) {
                            // Masking with 0xFF maps negative bytes into 0..255, and a single hex
                            // digit gets a leading '0', so byte 10 becomes "0a" and the sign has
                            // 32 characters.
                            temp = Integer.toHexString(aSrc.toInt() and 0xFF)
                            if (temp!!.length == 1) {
                                sb.append('0')
                            }
                            sb.append(temp)
                        }
                        sb.toString()
                    }
                }
                result
            } catch (e: NoSuchAlgorithmException) {
                null
            }
        }

        // The sign is added after hashing, so it is not part of the signed string. If MD5 is
        // unavailable, the request is still sent, just without a sign field.
        sign?.apply {
            sortedParams["sign"] = this
        }

        sortedParams.entries.forEach {
            val name = it.key
            val value = it.value
            if (name != null && value != null) {
                formBuilder.add(name, value)
            } else {
                AntiLog.KillLog()
            }
        }
        request.newBuilder()
            .method(request.method(), formBuilder.build())
            .build()
            .let {
                proceed(it)
            }
    }
}
