package app.interceptor

import android.text.TextUtils
import app.config2.ConfigProvider
import io.github.prototypez.appjoint.AppJoint
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.RealInterceptorChain
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * 解密器
 */
class DecryptInterceptor : Interceptor {
    /**
     * Only a successful response whose body parses as JSON has its "data" decrypted; anything else
     * reaches the caller with its text unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response = (chain as RealInterceptorChain).run {
        val response: Response = proceed(request())
        response.takeIf { it.isSuccessful }?.body()?.let { body ->
            val text = body.string()
            try {
                JSONObject(text).apply {
                    val data: String = optString("data", "")
                    // A "data" value that already starts with an object or array bracket counts as
                    // plaintext and is not decrypted.
                    if (!TextUtils.isEmpty(data) && !data.startsWith("{") && !data.startsWith("[")) {
                        AppJoint.service(ConfigProvider::class.java)
                            .provide()
                            .findBrName(data)
                            .let {
                                // An empty decrypt result leaves the original encrypted "data" in
                                // place.
                                if (!TextUtils.isEmpty(it)) {
                                    if (it.startsWith("{")) {
                                        put("data", JSONObject(it))
                                    } else if (it.startsWith("[")) {
                                        put("data", JSONArray(it))
                                    } else {
                                        put("data", it)
                                    }
                                }
                            }
                    }
                }.toString().also {
                    val respBody: ResponseBody = ResponseBody.create(body.contentType(), it)
                    // The body can be read only once, so a fresh body is built from the rewritten
                    // JSON for the caller.
                    return response.newBuilder().body(respBody).build()
                }
            } catch (e: Exception) {
                // A parse or decrypt failure is logged and the original text is returned in a
                // fresh body, as the first one has been read.
                Logger.log(e)
                return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build()
            }
        }
        return response
    }
}
