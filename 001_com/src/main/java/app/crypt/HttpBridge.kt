/*
 * Lets page script make HTTP requests through HotFixManager.httpRequest and receive results
 * through the abstract onResult. There are three styles. In the staged style, httpBegin sets
 * baseUrl and httpSetHeader fills headers; then a get or post call stores the body in httpRes and
 * passes its tag to onResult. In the batch style, httpAddUrl queues resources, httpGetAll fetches
 * them all, and completeIfReady fires once every response is filled. The third is request, which
 * hands onResult a ready JavaScript call string. currentRes holds the latest tag, and only results
 * whose tag is that same object are delivered.
 */
package app.crypt

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AntiLog
import java.util.Locale

/** HTTP Bridge class for Javascript access. */
abstract class HttpBridge : BaseBridge() {

    /**
     * Body of the last delivered staged response, which script reads through getHttpRes after
     * onResult fires.
     */
    private var httpRes: String? = null
    /**
     * Tag of the most recent staged or batch call; it is compared by reference, not by content.
     */
    private var currentRes: String? = null
    /**
     * Set by httpBegin; the baseUrl-based get and post calls do nothing while it is null.
     */
    private var baseUrl: String? = null
    /**
     * Shared by every baseUrl-based request and never cleared here, so a header stays until
     * httpSetHeader overwrites it.
     */
    private val headers = HashMap<String, String>()
    /**
     * Sent to the callback when a failed response has code 10000; failureCode is sent for a null
     * response or any other failure.
     */
    private val errorCode = -100
    private val failureCode = -200

    /**
     * Builds text such as cb(200, '{"k":"v"}', 'body') and escapes both strings so a quote cannot
     * end the literal. The text goes to onResult and is not run here.
     */
    private fun buildCallbackScript(callback: String, code: Int, result: String, hex: String) {
        val firstFormat = String.format(
            Locale.US,
            "%s(%d, " + "\'" + "%s" + "\'" + ", " + "\'" + "%s" + "\'" + ")",
            callback, code, escapeJs(result), escapeJs(hex)
        )
        onResult(firstFormat)
    }

    /**
     * Gets a tag from the staged and batch calls, or a JavaScript call string from request.
     */
    protected abstract fun onResult(result: String?)

    /**
     * Escapes for a single-quoted JavaScript literal: it's plus a newline becomes it\'s\n. Other
     * control and non-ASCII characters pass unchanged.
     */
    open fun escapeJs(paramString: String): String? {
        val stringBuilder = StringBuilder()
        for (c in paramString) {
            when (c) {
                '\b' -> stringBuilder.append("\\b")
                '\u000C' -> stringBuilder.append("\\f")
                '\n' -> stringBuilder.append("\\n")
                '\r' -> stringBuilder.append("\\r")
                '\t' -> stringBuilder.append("\\t")
                '\'' -> stringBuilder.append("\\'")
                '\\' -> stringBuilder.append("\\\\")
                else -> stringBuilder.append(c)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Returns the live map itself, so changes made by the caller reach later requests.
     */
    fun getHeaders(): HashMap<String, String> =
        headers

    @JavascriptInterface
    fun getHttpRes(): String? {
        return httpRes
    }

    @JavascriptInterface
    fun httpAddUrl(url: String) {
        // A null response marks the URL as pending for completeIfReady.
        resources.add(Resource(url, null))
    }

    @JavascriptInterface
    @SuppressLint("NewApi")
    fun httpBegin(url: String) {
        baseUrl = url
    }

    @JavascriptInterface
    fun httpBeginGetAll() = resources.clear()

    @JavascriptInterface
    fun httpGet(resmodth: String) {
        // Copies baseUrl so the coroutine uses the value from call time even if httpBegin runs
        // again.
        val url = baseUrl
        if (url != null) {
            // Set before launching so that updateResponse accepts this result unless a later call
            // replaces the tag.
            currentRes = resmodth
            GlobalScope.launch(Dispatchers.IO) {
                val request = HotFixRequest(url, HotFixRequestMethod.GET)
                request.header = headers
                val result = HotFixManager.httpRequest.request(request)
                // A null or failed result is dropped silently, and script gets no notice.
                if (result != null && result.isSuccessful) {
                    updateResponse(resmodth, result.response)
                }
            }
        }
    }

    @JavascriptInterface
    fun httpGetAll(resmodth: String) {
        currentRes = resmodth
        // Starts one concurrent coroutine per resource; these requests are sent without the shared
        // headers.
        for (resource in resources) {
            GlobalScope.launch(Dispatchers.IO) {
                val result = HotFixManager.httpRequest
                    .request(HotFixRequest(resource.getUrl(), HotFixRequestMethod.GET))
                if (result != null && result.isSuccessful) {
                    resource.setResponse(result.response)
                    // Only the identical tag object from the latest call may complete the batch.
                    if (getCurrentRes() === resmodth) {
                        completeIfReady(resmodth)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun httpGetCookie(url: String): String {
        // A missing cookie comes back as an empty string instead of null.
        return CookieManager.getInstance().getCookie(url) ?: ""
    }

    @JavascriptInterface
    fun httpGetNew(resmodth: String) {
        val url = baseUrl
        if (url != null) {
            currentRes = resmodth
            GlobalScope.launch(Dispatchers.IO) {
                val request = HotFixRequest(url, HotFixRequestMethod.GET)
                request.header = headers
                val result = HotFixManager.httpRequest.request(request)
                if (result != null && result.isSuccessful) {
                    updateResponse(resmodth, result.response)
                }
            }
        }
    }

    @JavascriptInterface
    fun httpGetResAtIndex(index: Int): String? = try {
        resources[index].getResponse() ?: ""
    } catch (wft: Exception) {
        wft.printStackTrace()
        ""
    }

    @JavascriptInterface
    fun httpGetResCount(): Int = resources.size

    @JavascriptInterface
    fun httpPost(body: String, resmodth: String) {
        val url = baseUrl
        if (url != null) {
            currentRes = resmodth
            GlobalScope.launch(Dispatchers.IO) {
                val request = HotFixRequest(url, HotFixRequestMethod.POST)
                request.header = headers
                val requestBody = HotFixRequest.HotFixRequestBody()
                requestBody.bodyJson = body
                request.requestBody = requestBody
                val result = HotFixManager.httpRequest.request(request)
                if (result != null && result.isSuccessful) {
                    updateResponse(resmodth, result.response)
                }
            }
        }
    }

    @JavascriptInterface
    fun httpPostNew(body: String, resmodth: String) {
        val url = baseUrl
        if (url != null) {
            currentRes = resmodth
            GlobalScope.launch(Dispatchers.IO) {
                val request = HotFixRequest(url, HotFixRequestMethod.POST)
                request.header = headers
                val requestBody = HotFixRequest.HotFixRequestBody()
                requestBody.bodyJson = body
                request.requestBody = requestBody
                val result = HotFixManager.httpRequest.request(request)
                if (result != null && result.isSuccessful) {
                    updateResponse(resmodth, result.response)
                }
            }
        }
    }

    @JavascriptInterface
    fun httpReq(url: String, resmodth: String) {
        currentRes = resmodth
        httpRes = null
        // Runs on the calling thread and blocks until the request finishes. It ignores baseUrl and
        // headers, and clears httpRes first so a stale body is not read.
        val result = HotFixManager.httpRequest.request(HotFixRequest(url, HotFixRequestMethod.GET))
        if (result != null && result.isSuccessful) {
            updateResponse(resmodth, result.response)
        }
    }

    @JavascriptInterface
    fun httpReqNew(url: String, resmodth: String) {
        currentRes = resmodth
        httpRes = null
        val result = HotFixManager.httpRequest.request(HotFixRequest(url, HotFixRequestMethod.GET))
        if (result != null && result.isSuccessful) {
            updateResponse(resmodth, result.response)
        }
    }

    @JavascriptInterface
    fun httpSetHeader(header: String, value: String) {
        val message = "setHeader - header: ${header}, value: ${value}"
        AntiLog.KillLog()
        headers[header] = value
    }

    @JavascriptInterface
    fun request(
        url: String,
        method: String,
        headers: String?,
        body: String?,
        callback: String,
        timeout: Int,
        followRedirects: Boolean
    ): Int {
        GlobalScope.launch(Dispatchers.IO) {
            // The method name is uppercased, so "post" works; a name that is not in
            // HotFixRequestMethod makes valueOf throw inside the coroutine.
            val request = HotFixRequest(url, HotFixRequestMethod.valueOf(method.uppercase(Locale.getDefault())))
            val requestBody = HotFixRequest.HotFixRequestBody()
            requestBody.bodyJson = body
            request.requestBody = requestBody
            request.header = GsonBuilder().create().fromJson(headers, object : TypeToken<HashMap<String, String>>() {}.type)
            val response = HotFixManager.httpRequest.request(request)
            if (response != null) {
                if (response.isSuccessful) {
                    // Response headers are serialized as the callback's third argument, and the
                    // body goes in as the fourth.
                    val header = JsonObject()
                    response.header?.let {
                        for (entry in it.entries) {
                            header.addProperty(entry.key, entry.value)
                        }
                    }
                    buildCallbackScript(callback, response.code, header.toString(), response.response ?: "")
                    return@launch
                }
                // Any other non-success falls through to failureCode below.
                if (response.code == 10000) {
                    buildCallbackScript(callback, errorCode, "", "")
                    return@launch
                }
            }
            buildCallbackScript(callback, failureCode, "", "")
        }
        // Returns at once; the outcome arrives later through the callback string.
        return 0
    }

    /**
     * Filled by httpAddUrl and emptied by httpBeginGetAll.
     */
    private val resources: MutableList<Resource> = mutableListOf()

    /**
     * Pairs a URL with its fetched body; null means it has not been fetched yet.
     */
    class Resource(private val url: String, private var response: String?) {
        fun getResponse(): String? = response
        fun setResponse(value: String?) {
            response = value
        }

        fun getUrl(): String = url
    }


    /**
     * Delivers only if res is the same object as currentRes. After httpGet(a) and then httpGet(b),
     * a's late result is dropped, as is any equal string passed as a different object.
     */
    fun updateResponse(res: String, response: String?) {
        if (currentRes === res) {
            httpRes = response
            onResult(res)
        }
    }

    fun getCurrentRes() =
        currentRes

    /**
     * Returns at the first pending resource; an empty list fires onResult right away.
     */
    fun completeIfReady(paramString: String?) {
        for (resource in resources)
            if (resource.getResponse() == null)
                return
        onResult(paramString)
    }

    companion object

}
