/*
 * Logs an analytics event of type begin for each Disposable it receives, with one shared instance
 * for all callers.
 */
package app.history3

import analytics.AnalyticsSdk

import io.reactivex.disposables.Disposable

import kotlin.Pair

import io.reactivex.functions.Consumer

class BeginLogConsumer<T> : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        AnalyticsSdk.log(
            "newpipe_analyse",
            Pair("type", "begin")
        )
    }

    companion object {
        val instance = BeginLogConsumer<Any>()
    }
}
