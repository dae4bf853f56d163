/*
 * Backs a share bottom sheet. Through the host interfaces it implements, it supplies share
 * options, banner text, a captured banner image and a capped count to the views, and it logs a
 * show event once its bundle is ready. bindBehavior has to run before init, or init cannot hide
 * the sheet. getBannerViewFunction has to be set before uri is first read.
 */
package com.ixvonex.module.share_impl.scene.adblock

import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import adblock.share.BottomSheetController
import adblock.share.EmptyBottomSheetHandler
import app.core2.IAppVariant as AppVariant
import lanvotix.LanvoTixTransmitManager
import androidx.lifecycle.MutableLiveData
import app.service.api.BuriedService
import app.tabs2.BadgeShareContext as ShareBannerHost
import app.tabs2.TabsViewModel as ShareItemsHost
import app.tabs2.ShareTabEntity
import app.tabs2.ParentShareViewModel as ShareTrackHost
import app.remoteconfig.AdBlockContentConfig as ShareContentBuried
import app.remoteconfig.AdBlockSequenceConfig as ShareStatisticsBuried
import tracking.event.LanvoTixLogger
import app.share2.ShareUtils

class AdblockShareViewModel : PageViewModel<EmptyBottomSheetHandler>(),
    BottomSheetController, ShareBannerHost, ShareTrackHost, ShareItemsHost {
    /**
     * Must be assigned before uri is first read, because the lazy uri calls it; reading uri
     * earlier throws for an uninitialized lateinit property.
     */
    lateinit var getBannerViewFunction: () -> View?
    private var bottomBuried: BottomSheetBehavior<*>? = null
    val shareData = EmptyBottomSheetHandler()
    override val shownLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    override val visibleLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as visibleLiveData and is switched to shownLiveData by init. Anything that read the
     * property earlier still holds the old object.
     */
    var currentVisibleLiveData: MutableLiveData<Boolean> = visibleLiveData
    override val items: MutableLiveData<List<ShareTabEntity>> =
        MutableLiveData(ShareUtils.getShareOptions())
    override val contentConfig: ShareContentBuried by lazy {
        ShareContentBuried()
    }
    /**
     * Read while the object is constructed, so contentConfig is created at that point rather than
     * on later demand.
     */
    override val shareText: String = contentConfig.bannerTitle

    /**
     * Captured once, on first read, from the banner view as it is at that moment; later changes to
     * the view are not captured again.
     */
    override val uri: Uri? by lazy {
        ShareUtils.captureViewToUri(shareData, getBannerViewFunction())
    }

    override val lanvoTixConfig: ShareStatisticsBuried by lazy {
        ShareStatisticsBuried()
    }

    /**
     * Null when the provider function returns no bundle; otherwise it is built from that bundle
     * once and reused.
     */
    override val transmit: ILanvoTixTransmit? by lazy {
        getBundleProvider()()?.let {
            LanvoTixTransmitManager.helper.fromBundle(it)
        }
    }

    /**
     * Counts above 999 are capped as text: 1000 gives "999+", while 42 gives "42".
     */
    override val appName: String
        get() = BuriedService.state.count.run {
            if (this > 999) "999+" else this.toString()
        }

    private val dismiss = MutableLiveData(false)
    private val cancel = MutableLiveData(false)
    override fun dismissEvent() = dismiss
    override fun cancelEvent() = cancel

    override fun isAppVariantEnabled(): Boolean = AppVariant.getInstance().isPremium()

    override fun getShareLink(): String = ShareUtils.getShareLink(this)

    override fun onBundleReady() {
        // Reading transmit here resolves it from the bundle provider if no earlier code has read
        // it.
        LanvoTixLogger.trackShow(transmit)
    }

    override fun bindBehavior(behavior: BottomSheetBehavior<*>) {
        bottomBuried = behavior
    }

    override fun init() {
        // Show the share content instead of the banner and hide the sheet
        currentVisibleLiveData = shownLiveData
        bottomBuried?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }
}
