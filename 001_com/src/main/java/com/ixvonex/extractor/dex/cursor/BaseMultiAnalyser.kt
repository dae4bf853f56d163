/*
 * Sends one request to a Requester picked by key from a Cursor2 strategy, and moves to the next
 * key when the subclass judges a response retryable. execute recurses until a requester gives a
 * usable result, a 429 arrives, or next() gives a null or empty key, which returns
 * createFallbackResponse. Subclasses supply the retry test and the logging hooks. The hooks
 * receive the milliseconds since the attempt began and all strategy items joined with commas.
 */
package com.ixvonex.extractor.dex.cursor

import com.ixvonex.extractor.base.ytb.model.IBaseResponse

/**
 * Base multi analyser
 */
abstract class BaseMultiAnalyser<P, R>(
    private val strategy: Cursor2
) {

    /**
     * register builds a new map on each call, and a repeated key replaces the earlier requester.
     */
    private var cache: Map<String, Requester<P, R>> = mutableMapOf()
    /**
     * Reset at the start of each attempt, so logged times cover one requester call, not the whole
     * chain.
     */
    private var lastRequestTime = System.currentTimeMillis()


    /**
     * For items a, b and c this gives "a, b, c".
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

    private fun getCurrentTime(): String {
        return "${System.currentTimeMillis() - lastRequestTime}"
    }

    abstract fun createFallbackResponse(): IBaseResponse<R>
    abstract fun logSuccess(
        o: P,
        response: IBaseResponse<R>,
        key: String,
        currentTime: String,
        keyString: String
    )

    abstract fun logBegin(o: P, key: String)

    open fun execute(o: P): IBaseResponse<R> {
        val key = strategy.next()
        // With no requesters registered, the fallback is returned after a single next() call.
        if (key.isNullOrEmpty() || cache.isEmpty()) {
            return createFallbackResponse()
        }
        val requester = cache[key]
        // A key with no requester is skipped by recursing, so the loop ends only when next() gives
        // a null or empty key.
        if (null == requester) {
            return execute(o)
        } else {
            lastRequestTime = System.currentTimeMillis()
            logBegin(o, key)
            val response = requester.request(o)
            // A retryable response is recorded and retried with the next key, except 429, which is
            // returned as it is. Any other response goes to logSuccess, and the strategy is
            // reset.
            if (shouldFallback(response)) {
                logFailure(
                    o,
                    response,
                    key,
                    getCurrentTime(),
                    getKeysString(),
                    response.code.toString(),
                    response.msg
                )
                // A 429 ends the chain at once and leaves the strategy where it stands.
                if (response.code != 429) {
                    //retry
                    return execute(o)
                }
            } else {
                logSuccess(o, response, key, getCurrentTime(), getKeysString())
                // Only a response that is not retryable resets the strategy.
                strategy.reset()
            }
            return response
        }
    }

    abstract fun shouldFallback(response: IBaseResponse<R>): Boolean

    abstract fun logFailure(
        o: P,
        response: IBaseResponse<R>,
        key: String,
        currentTime: String,
        keyString: String,
        code: String,
        msg: String?
    )

    open fun register(pair: Pair<String, Requester<P, R>>) {
        cache = cache + pair
    }


}
