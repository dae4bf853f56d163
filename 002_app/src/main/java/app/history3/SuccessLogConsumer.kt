/*
 * Finishes a successful stream info load by logging a succ event with the milliseconds elapsed
 * since startTime, then emitting the StreamInfo through onSuccess.
 */
package app.history3

import analytics.AnalyticsSdk

import io.reactivex.SingleEmitter

import kotlin.Pair

import io.reactivex.functions.Consumer

import org.schabi.newpipe.extractor.stream.StreamInfo

class SuccessLogConsumer<T>(
    private val startTime: Long,
    private val callback: SingleEmitter<StreamInfo>
) : Consumer<StreamInfo> {
    override fun accept(t: StreamInfo) {
        AnalyticsSdk.log(
            "newpipe_analyse",
            Pair("type", "succ"),
            Pair("time", (System.currentTimeMillis() - startTime).toString())
        )
        callback.onSuccess(t)
    }
}
