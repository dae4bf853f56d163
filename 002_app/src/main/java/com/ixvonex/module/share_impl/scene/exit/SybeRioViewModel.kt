/*
 * Drives an exit share dialog that supplies share options, banner text and a captured banner
 * image, and can also show a running share count. onBundleReady decides whether the count is
 * shown. If it is, onBundleReady starts a loop on the view-model scope that refreshes
 * countTextLiveData every 0.5 to 4 seconds. It also logs a show event tagged "num" or "img".
 * buildFormattedCount derives the count from the position within a 24-hour cycle, shifted by a
 * configured hour offset, and scales it by a per-day target taken from config.
 */
package com.ixvonex.module.share_impl.scene.exit

import android.net.Uri
import android.view.View
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import analytics.AnalyticsSdk
import app.core2.IAppVariant as AppVariant
import lanvotix.LanvoTixTransmitManager
import app.dialog2.DialogCallbacks
import adblock.share.EmptyBottomSheetHandler as SybeRioData
import androidx.lifecycle.viewModelScope
import app.remoteconfig.AdBlockContentConfig as ShareContentBuried
import app.remoteconfig.AdBlockSequenceConfig as ShareStatisticsBuried
import app.remoteconfig.ShareExitNumConfig as ShareShowNumBuried
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import network.CountService
import app.service.api.BuriedService
import app.tabs2.BadgeShareContext as ShareBannerHost
import app.tabs2.TabsViewModel as ShareItemsHost
import app.tabs2.ShareTabEntity
import app.tabs2.ParentShareViewModel as ShareTrackHost
import tracking.event.LanvoTixHolder
import tracking.event.LanvoTixLogger
import app.share2.ShareUtils
import org.schabi.newpipe.App.getApp

class SybeRioViewModel : PageViewModel<SybeRioData>(
    ), DialogCallbacks, ShareBannerHost, ShareTrackHost, ShareItemsHost {

    /**
     * Must be set before uri is first read, since the lazy uri calls it.
     */
    lateinit var getBannerViewFunction: () -> View?

    val shareData = SybeRioData()
    override val shownLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    override val visibleLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    override val uri: Uri? by lazy {
        ShareUtils.captureViewToUri(shareData, getBannerViewFunction())
    }

    override val contentConfig: ShareContentBuried by lazy {
        ShareContentBuried()
    }

    override val lanvoTixConfig: ShareStatisticsBuried by lazy {
        ShareStatisticsBuried()
    }

    override val transmit: ILanvoTixTransmit? by lazy {
        getBundleProvider()()?.let { LanvoTixTransmitManager.helper.fromBundle(it) }
    }

    val counterState: ShareShowNumBuried by lazy {
        ShareShowNumBuried()
    }

    val bannerData: LanvoTixHolder by lazy {
        LanvoTixHolder(transmit)
    }

    val countTextLiveData = MutableLiveData<String>()

    override val shareText: String = contentConfig.bannerTitle
    override val items: MutableLiveData<List<ShareTabEntity>> =
        MutableLiveData(ShareUtils.getShareOptions())
    val countLiveData = MutableLiveData(0)

    /** The page shown: 0 the prompt, 1 the share pages. */
    val currentPage = MutableLiveData(0)

    val backPressed = MutableLiveData(false)

    /**
     * One hour in milliseconds; the configured time-zone offset is counted in these units.
     */
    private val duration: Long by lazy { 3600_000L }

    /**
     * 24 hours, that is 86,400,000 ms, the length of one counting cycle.
     */
    val totalMillis: Long by lazy { duration * 24 }

    override val appName: String
        get() = BuriedService.state.count.run {
            if (this > 999) "999+" else this.toString()
        }

    /**
     * Share count that grows through each day toward that day's target, or null when it is not shown.
     */
    fun buildFormattedCount(): String? {
        // When server time is required but CountService returns null, no count is produced at all.
        val time = if (counterState.applyServerTime) {
            CountService.queryCount() ?: return null
        } else {
            System.currentTimeMillis()
        }
        // Shifting by whole hours moves where each cycle begins; an offset of 8 adds 28,800,000
        // ms.
        val start = counterState.timeZoneOffset.toLong() * duration + time

        // The count is hidden only when both checks return false; either one returning true is
        // enough to continue.
        if (!AnalyticsSdk.EventTracker.isTracking(getApp(), 1) &&
            !AnalyticsSdk.EventTracker.isTracking(getApp(), 0)
        ) {
            return null
        }

        val mod = counterState.shareNumLimit
        // curr is the position inside the current cycle, and day is how many whole cycles fit into
        // start.
        val curr = start % totalMillis
        val day = start / totalMillis
        // Targets rotate by day: with three entries, day 10 uses index 10 % 3 = 1. An empty list
        // falls back to the fixed 142953.
        val target = mod.run {
            if (this.size > 0) {
                this[(day % size).toInt()]
            } else 142953
        }
        // Grows linearly from 0 at the start of each cycle toward target. For example, curr of
        // 43,200,000 ms (half a cycle) and a target of 10000 give 5,000, with the grouping
        // separator taken from the default locale.
        return DecimalFormat(",###").format(
            (curr / totalMillis.toDouble()) * target
        )
    }

    override fun init() {
        // Unlike the sheet model, init here only marks the content as shown.
        shownLiveData.value = true
    }

    private val dismiss = MutableLiveData(false)
    private val cancel = MutableLiveData(false)
    override fun dismissEvent() = dismiss
    override fun cancelEvent() = cancel

    override fun isAppVariantEnabled(): Boolean = AppVariant.getInstance().isPremium()

    override fun getShareLink(): String = ShareUtils.getShareLink(this)

    override fun onBundleReady() {
        // The count is absent either because config disables it or because buildFormattedCount
        // returned null.
        val countText = if (counterState.isShowNum) buildFormattedCount() else null
        countTextLiveData.value = countText

        if (countText != null) {
            // The loop starts only when a first count exists and keeps running until
            // viewModelScope is cancelled. A null from a later call keeps the previous text.
            viewModelScope.launch(Dispatchers.Main) {
                while (isActive) {
                    delay((500..4000).random().toLong())
                    buildFormattedCount()?.let {
                        countTextLiveData.value = it
                    }
                }
            }
        }

        // Tags the show event by what the dialog displays: "num" when a count is shown, otherwise
        // "img".
        val pageStyle = if (countText == null) "img" else "num"

        // The style param is added to the object cloneAll returns, not to transmitter itself. With
        // no transmitter, the chain yields null and trackShow receives null.
        bannerData.transmitter?.cloneAll()?.apply {
            addParam("style", pageStyle)
        }.run {
            LanvoTixLogger.trackShow(this)
        }
    }
}
