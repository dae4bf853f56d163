package app.history3

import android.preference.PreferenceManager

import com.ixvonex.extractor.host.nongp.R

import hn.t_2
import hn.u_2
import hn.w_2

import java.util.concurrent.Callable

import rr.e_2

import rt.ExtractorHelper

import t1.j

import app.lifecycle2.currentApplication

import tq.c

import xq.f

/**
 * VideoDetailSource loads a stream info object for a video url and emits it through a single.
 */
class VideoDetailSource(private val videoUrl: String) : w_2<e_2> {
    override fun a(it: u_2<e_2>) {
        val restrictedModeKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode defaults to on when the preference was never set.
        val restrictedMode = j.a(currentApplication).getBoolean(restrictedModeKey, true)
        val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
        // A missing cookie becomes an empty string so the request never carries null.
        val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(cookieKey, "") ?: ""

        val response = WatchHistory.parser?.requestVideoDetailInfo(
            VideoDetailRequest(
                videoUrl,
                isRestrictedMode = restrictedMode,
                cookie = cookie
            )
        )
        // A 429 reply ends the call with an error carrying the url instead of trying the
        // extractor.
        if (response?.code == 429) {
            it.b(
                f(
                    "reCaptcha Challenge requested",
                    videoUrl
                )
            )
            return
        }

        val streamInfo = WatchHistory.convertVideoDetailEntity(response?.data)

        // Both stream lists must be present; a null parser, response or either list sends the load
        // down the extractor path.
        if (streamInfo?.videoStreams != null && streamInfo.audioStreams != null) {
            it.a(streamInfo)
        } else {
            // Fall back to the extractor when the detail response has no usable streams
            val analyseStart = System.currentTimeMillis()
            val serviceId = tq.j.a.a_4
            ExtractorHelper.checkServiceId(serviceId)
            // The fetch runs only on a cache miss; the first argument and STREAM select which
            // cached entry is reused.
            val single = ExtractorHelper.checkCache(
                true,
                serviceId,
                videoUrl,
                c.a.STREAM,
                t_2.a(Callable<e_2> { ExtractorHelper.fetchStreamInfo(serviceId, videoUrl) })
            )
            val beginLogConsumer = BeginLogConsumer.instance
            // Fails fast if the subscribe hook is null before it is attached.
            on.b.a(beginLogConsumer, "onSubscribe is null")
            // The begin event is logged on subscribe, and success or failure then reports elapsed
            // time back to the same emitter.
            wn.e_2(single, beginLogConsumer)
                .b(go.a.c)
                .a(jn.a.a())
                .a(
                    SuccessLogConsumer<Any>(analyseStart, it),
                    FailureLogConsumer<Any>(
                        analyseStart,
                        it
                    )
                )
        }
    }
}
