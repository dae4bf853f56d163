/*
 * On init, runs a background coroutine that either starts the in-app review flow or, within
 * share-feature limits, sends a tracking event on the main thread. The review path wins when
 * review is open and more than one ad was blocked today. Otherwise the share path needs its switch
 * enabled, a total block count above minAdNum, at least newUserThreshold days since the last
 * active time, and at least pullInterval days since the stored last_pull_time.
 */
package app.adblock

import app.activation2.ISpActivationDataReader
import android.content.Context
import review.ReviewManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import common.getPrefLong
import app.adblock2.PullShareFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adblock4.AdblockHolder
import app.service.api.LanvoTixTransmitter
import app.tracking2.LanvoTixSender

class LanvoTixStarter : LanvoTixTransmitter {
    /**
     * Computed once, on first use, through DayMillisProvider. The day-based thresholds below are
     * multiplied by it.
     */
    private val oneDayMillis by lazy(DayMillisProvider)

    override fun init(context: Context?, lanvoTixTransmit: ILanvoTixTransmit) {
        // A null context ends init without launching anything.
        context ?: return

        GlobalScope.launch {
            if (ReviewManager.reviewManager.isOpen() && AdBlockStatsProvider.getState() > 1) {
                ReviewManager.reviewManager.launchReviewFlow(context, "video_detail")
            } else {
                val shareFeature = PullShareFeature()
                if (shareFeature.switchEnabled && AdBlockStatsProvider.getCount() > shareFeature.minAdNum) {
                    // 激活用户上线时间满 xx 天
                    val currentTime = System.currentTimeMillis()
                    val lastActiveTime = ISpActivationDataReader.getReader().getLastActiveTime()
                    // For example, a newUserThreshold of 3 requires at least 259,200,000 ms since
                    // the last active time.
                    if (currentTime - lastActiveTime >= shareFeature.newUserThreshold * oneDayMillis) {
                        AdblockHolder.run {
                            val timestamp = pullShareValue.value.getPrefLong("last_pull_time")
                            if (currentTime - timestamp >= shareFeature.pullInterval * oneDayMillis) {
                                // The pull time is stored before the event is sent, so any later
                                // call within pullInterval days skips sending.
                                pullShareValue.value.putLong("last_pull_time", currentTime)
                                withContext(Dispatchers.Main) {
                                    LanvoTixSender.trackEvent(context, lanvoTixTransmit)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
