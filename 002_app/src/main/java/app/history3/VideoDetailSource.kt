/*
 * Produces the StreamInfo for one video url each time a Single subscribes. It reads the restricted
 * mode and reCAPTCHA cookie preferences, asks WatchHistory.parser for the detail and converts the
 * response. A 429 code becomes an error. A converted result with both stream lists present is
 * emitted at once. Otherwise an extractor fetch runs on the io scheduler, and the log consumers
 * record begin, success or failure with elapsed time before completing the same emitter on the
 * main thread.
 */
package app.history3

import android.preference.PreferenceManager

import com.ixvonex.extractor.host.nongp.R

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.util.concurrent.Callable

import org.schabi.newpipe.extractor.stream.StreamInfo

import util.ExtractorHelper


import app.lifecycle2.currentApplication

import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.ServiceList

import org.schabi.newpipe.extractor.exceptions.ReCaptchaException

/**
 * VideoDetailSource loads a stream info object for a video url and emits it through a single.
 */
class VideoDetailSource(private val videoUrl: String) : SingleOnSubscribe<StreamInfo> {
    override fun subscribe(it: SingleEmitter<StreamInfo>) {
        val restrictedModeKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode counts as on when the preference has never been set.
        val restrictedMode = androidx.preference.PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(restrictedModeKey, true)
        val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
        // A missing or null stored cookie becomes an empty string, so the request always gets a
        // non-null cookie.
        val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(cookieKey, "") ?: ""

        // If parser is null, response is null. The 429 check then fails and null is passed to the
        // converter.
        val response = WatchHistory.parser?.requestVideoDetailInfo(
            VideoDetailRequest(
                videoUrl,
                isRestrictedMode = restrictedMode,
                cookie = cookie
            )
        )
        // HTTP 429 is turned into a ReCaptchaException that carries the url. The return skips the
        // fallback fetch, so the emitter is signalled only once.
        if (response?.code == 429) {
            it.onError(
                ReCaptchaException(
                    "reCaptcha Challenge requested",
                    videoUrl
                )
            )
            return
        }

        val streamInfo = WatchHistory.convertVideoDetailEntity(response?.data)

        // A partial result, such as video streams present but audio streams null, is not emitted
        // and goes to the fallback instead.
        if (streamInfo?.videoStreams != null && streamInfo.audioStreams != null) {
            it.onSuccess(streamInfo)
        } else {
            // Fall back to the extractor when the detail response has no usable streams
            val analyseStart = System.currentTimeMillis()
            val serviceId = ServiceList.YouTube.serviceId
            ExtractorHelper.checkServiceId(serviceId)
            val single = ExtractorHelper.checkCache(
                true,
                serviceId,
                videoUrl,
                InfoItem.InfoType.STREAM,
                Single.fromCallable(Callable<StreamInfo> { ExtractorHelper.fetchStreamInfo(serviceId, videoUrl) })
            )
            val beginLogConsumer = BeginLogConsumer.instance
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(beginLogConsumer, "onSubscribe is null")
            // The fallback subscription does not end when subscribe returns. The emitter is
            // completed later on the main thread by whichever of the success or failure consumers
            // runs.
            io.reactivex.internal.operators.single.SingleDoOnSubscribe(single, beginLogConsumer)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    SuccessLogConsumer<Any>(analyseStart, it),
                    FailureLogConsumer<Any>(
                        analyseStart,
                        it
                    )
                )
        }
    }
}
