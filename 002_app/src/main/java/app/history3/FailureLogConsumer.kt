/*
 * Finishes a failed stream info load by logging a fail event with the milliseconds elapsed since
 * startTime, then forwarding the throwable to the emitter's onError.
 */
package app.history3

import analytics.AnalyticsSdk

import io.reactivex.SingleEmitter

import kotlin.Pair

import io.reactivex.functions.Consumer

import org.schabi.newpipe.extractor.stream.StreamInfo

class FailureLogConsumer<T>(
    private val startTime: Long,
    private val callback: SingleEmitter<StreamInfo>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AnalyticsSdk.log(
            "newpipe_analyse",
            Pair("type", "fail"),
            Pair("time", (System.currentTimeMillis() - startTime).toString())
        )
        callback.onError(t)
    }
}
