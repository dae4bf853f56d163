package com.ixvonex.extractor.dex.cursor

import com.ixvonex.extractor.base.ytb.model.IBaseResponse

/**
 * Base multi analyser
 */
abstract class BaseMultiAnalyser(
    private val strategy: Cursor2
) {

    /**
     * A new map replaces this on each add instead of being mutated in place.
     */
    private var cache: Map<String, Requester<Any>> = mutableMapOf()
    private var lastRequestTime = System.currentTimeMillis()


    /**
     * Joins the strategy items with ", ", for example "a, b, c".
     */
    private fun getKeysString(): String {
        val names = StringBuilder()
        for (item in strategy.getItems()) {
            if (names.isNotEmpty()) {
                names.append(", ")
            }
            names.append(item)
        }
        return names.toString()
    }

    /**
     * Gives the milliseconds since lastRequestTime as text, for example "350".
     */
    private fun getCurrentTime(): String {
        return "${System.currentTimeMillis() - lastRequestTime}"
    }

    abstract fun requestFresh(): IBaseResponse<Any>
    abstract fun recordFailure(
        o: Any,
        response: IBaseResponse<Any>,
        key: String,
        currentTime: String,
        keyString: String
    )

    abstract fun onRequestStart(o: Any, key: String)

    open fun request(o: Any): IBaseResponse<Any> {
        val key = strategy.next()
        // With no key or no cached requesters, it falls back to requestFresh.
        if (key.isNullOrEmpty() || cache.isEmpty()) {
            return requestFresh()
        }
        val requester = cache[key]
        // For a key with no requester, it asks the strategy for the next key. The recursion ends
        // only on a null or empty key or a cached one.
        if (null == requester) {
            return request(o)
        } else {
            lastRequestTime = System.currentTimeMillis()
            onRequestStart(o, key)
            val response = requester.request(o)
            // A retryable response is recorded and retried with the next key, except 429, which is
            // returned as it is. Any other response goes to recordFailure, and the strategy is
            // reset.
            if (isRetryable(response)) {
                recordResponse(
                    o,
                    response,
                    key,
                    getCurrentTime(),
                    getKeysString(),
                    response.code.toString(),
                    response.msg
                )
                if (response.code != 429) {
                    //retry
                    return request(o)
                }
            } else {
                recordFailure(o, response, key, getCurrentTime(), getKeysString())
                strategy.reset()
            }
            return response
        }
    }

    abstract fun isRetryable(response: IBaseResponse<Any>): Boolean

    abstract fun recordResponse(
        o: Any,
        response: IBaseResponse<Any>,
        key: String,
        currentTime: String,
        keyString: String,
        code: String,
        msg: String?
    )

    /**
     * An existing key is overwritten by the new requester.
     */
    open fun addCacheEntry(pair: Pair<String, Requester<Any>>) {
        cache = cache + pair
    }


}
