/*
 * Handles the outcome of a like or dislike click on the video detail page. A true outcome only
 * refreshes the displayed state. Otherwise it sends a like or dislike toggle through a lazily
 * obtained parser on a background coroutine. Then, on the main thread, it flips the proxy's flags
 * and counts, logs an analytics event and redraws the like state. The parser is cached in
 * HotFixParserHolder and shared by both branches, so once a lookup succeeds it is not repeated.
 */
package app.detail.like

import app.lifecycle2.currentApplication
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import analytics.AnalyticsSdk
import androidx.preference.PreferenceManager

/**
 * Used as a one-argument callback; isFromLikeClick picks between the like path and the dislike
 * path.
 */
class LikeClickHandler(
    private val isFromLikeClick: Boolean,
    private val likeView: LikeViewBase
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The result must be a non-null Boolean or this cast throws.
        if (result as Boolean) {
            likeView.detailViewInterface.refreshLikeState()
            likeView.detailViewInterface.notifyChanged()
        } else {
            if (isFromLikeClick) {
                // With no current video detail, nothing is sent and the click has no effect.
                val videoDetailDataProxy = likeView.currentVideoDetail()
                if (videoDetailDataProxy != null) {
                    // If the service lookup returns null, the parser stays null, the request call
                    // below yields null and no state changes.
                    if (HotFixParserHolder.parser == null) {
                        HotFixParserHolder.parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
                    }

                    // Preference reads and the network request run off the main thread, and each
                    // click starts its own scope.
                    CoroutineScope(Dispatchers.Default).launch {
                        // Restricted mode counts as enabled when the preference has never been
                        // set.
                        val isRestrictedMode =
                            PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(
                                currentApplication.getString(R.string.youtube_restricted_mode_enabled), true
                            )
                        // A missing or null cookie becomes an empty string, because the request
                        // field is non-null.
                        val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(
                            currentApplication.getString(R.string.recaptcha_cookies_key), ""
                        ) ?: ""
                        val result = HotFixParserHolder.parser?.requestVideoLike(
                            LikeRequestParam(
                                videoDetailDataProxy,
                                isRestrictedMode,
                                cookie
                            )
                        )
                        // Proxy fields and the view are changed back on the main thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            // A null result, null data or false leaves the flags and counts as
                            // they were.
                            if (result?.data == true) {
                                // Toggles the like: an existing like is removed and its count is
                                // floored at zero, so 5 becomes 4 and 0 stays 0.
                                if (videoDetailDataProxy.isLiked) {
                                    videoDetailDataProxy.isLiked = false
                                    val likeCount = videoDetailDataProxy.likeCount
                                    videoDetailDataProxy.likeCount = if (likeCount > 0) likeCount - 1 else 0L
                                } else {
                                    // Setting a like also drops any prior dislike and its count,
                                    // so dislikeCount 3 becomes 2.
                                    videoDetailDataProxy.isLiked = true
                                    videoDetailDataProxy.likeCount = videoDetailDataProxy.likeCount + 1
                                    if (videoDetailDataProxy.isDisliked) {
                                        videoDetailDataProxy.isDisliked = false
                                        val dislikeCount =
                                            videoDetailDataProxy.dislikeCount
                                        videoDetailDataProxy.dislikeCount = if (dislikeCount > 0) dislikeCount - 1 else 0L
                                    }
                                }
                                // The scene sent to analytics comes from this transmit's origin,
                                // or is empty when there is none.
                                val transmit = LanvoTixTransmitManager.helper
                                    .createTransmit("video_play", "video_play")
                                // The type is read after the toggle, so "set" means the video is
                                // now liked and "remove" means the like was withdrawn.
                                AnalyticsSdk.log(
                                    "like_button", *arrayOf(
                                        Pair("scene", transmit.getFrom() ?: ""),
                                        Pair("button", "like"),
                                        Pair(
                                            "type",
                                            if (videoDetailDataProxy.isLiked) "set" else "remove"
                                        )
                                    )
                                )
                                // likeView must actually be a VideoDetailFragment.LikeView here,
                                // or this cast throws after the proxy has already been changed.
                                VideoDetailFragment.updateLikeState((likeView as VideoDetailFragment.LikeView).outer)
                            }
                        }
                    }
                }
            } else {
                // The dislike path mirrors the like path, swapping the request, the parameter type
                // and which flag is toggled.
                val videoDetailDataProxy = likeView.currentVideoDetail()
                if (videoDetailDataProxy != null) {
                    if (HotFixParserHolder.parser == null) {
                        HotFixParserHolder.parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
                    }
                    CoroutineScope(Dispatchers.Default).launch {
                        val isRestrictedMode =
                            PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(
                                currentApplication.getString(R.string.youtube_restricted_mode_enabled),
                                true
                            )
                        val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(
                            currentApplication.getString(R.string.recaptcha_cookies_key), ""
                        ) ?: ""
                        // Uses the same cached parser, so a failed lookup stops both paths.
                        val result =
                            HotFixParserHolder.parser?.requestVideoDislike(
                                DislikeRequestParam(
                                    videoDetailDataProxy,
                                    isRestrictedMode,
                                    cookie
                                )
                            )
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result?.data == true) {
                                // Removing a dislike floors its count at zero, while setting one
                                // adds 1, so 7 becomes 8.
                                if (videoDetailDataProxy.isDisliked) {
                                    videoDetailDataProxy.isDisliked = false
                                    val dislikeCount = videoDetailDataProxy.dislikeCount
                                    videoDetailDataProxy.dislikeCount = if (dislikeCount > 0) dislikeCount - 1 else 0L
                                } else {
                                    videoDetailDataProxy.isDisliked = true
                                    videoDetailDataProxy.dislikeCount = videoDetailDataProxy.dislikeCount + 1
                                    // A new dislike clears an existing like and lowers likeCount
                                    // by one, never below zero.
                                    if (videoDetailDataProxy.isLiked) {
                                        videoDetailDataProxy.isLiked = false
                                        val likeCount = videoDetailDataProxy.likeCount
                                        videoDetailDataProxy.likeCount = if (likeCount > 0) likeCount - 1 else 0L
                                    }
                                }
                                val transmit = LanvoTixTransmitManager.helper
                                    .createTransmit("video_play", "video_play")
                                // Logged under the same "like_button" event as likes and told
                                // apart by the button value "dislike".
                                AnalyticsSdk.log(
                                    "like_button", *arrayOf(
                                        Pair("scene", transmit.getFrom() ?: ""),
                                        Pair("button", "dislike"),
                                        Pair(
                                            "type",
                                            if (videoDetailDataProxy.isDisliked) "set" else "remove"
                                        )
                                    )
                                )
                                VideoDetailFragment.updateLikeState((likeView as VideoDetailFragment.LikeView).outer)
                            }
                        }
                    }
                }
            }
        }
    }
}
