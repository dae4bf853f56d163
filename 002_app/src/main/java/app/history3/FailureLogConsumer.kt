package app.history3

import app.analytics.LanvoTixManager

import hn.u_2

import kotlin.Pair

import mn.f

import rr.e_2

/**
 * Logs elapsed analysis time on failure, then passes the error to the waiting emitter.
 */
class FailureLogConsumer<T>(
    private val startTime: Long,
    private val callback: u_2<e_2>
) : f<Throwable> {
    override fun accept(t: Throwable) {
        LanvoTixManager.instance.log(
            "newpipe_analyse",
            Pair("type", "fail"),
            Pair("time", (System.currentTimeMillis() - startTime).toString())
        )
        // Forwarded after logging, so the failure is recorded even if the callback throws.
        callback.b(t)
    }
}
