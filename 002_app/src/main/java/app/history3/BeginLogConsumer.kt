package app.history3

import app.analytics.LanvoTixManager

import kn.c

import kotlin.Pair

import mn.f

/**
 * Logs the start of an extractor analysis when the stream is subscribed.
 */
class BeginLogConsumer<T> : f<c> {
    override fun accept(t: c) {
        LanvoTixManager.instance.log(
            "newpipe_analyse",
            Pair("type", "begin")
        )
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every subscription.
         */
        val instance = BeginLogConsumer<Any>()
    }
}
