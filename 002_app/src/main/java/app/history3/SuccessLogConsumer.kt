package app.history3

import app.analytics.LanvoTixManager

import hn.u_2

import kotlin.Pair

import mn.f

import rr.e_2

/**
 * Logs elapsed analysis time, then passes the stream info on to the waiting emitter.
 */
class SuccessLogConsumer<T>(
    private val startTime: Long,
    private val callback: u_2<e_2>
) : f<e_2> {
    override fun accept(t: e_2) {
        LanvoTixManager.instance.log(
            "newpipe_analyse",
            Pair("type", "succ"),
            Pair("time", (System.currentTimeMillis() - startTime).toString())
        )
        // Forwarded after logging, so the event is recorded even if the callback throws.
        callback.a(t)
    }
}
