package com.ixvonex.module.share_impl.scene.adblock

import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import adblock.share.BottomSheetController
import adblock.share.EmptyBottomSheetHandler
import app.core2.AppVariant
import lanvotix.LanvoTixTransmitManager
import app.lifecycle2.ObservableField
import recycler.RecyclerService
import sharescene.ShareBannerHost
import sharescene.ShareItemsHost
import app.tabs2.ShareTabEntity
import sharescene.ShareTrackHost
import shareconfig.ShareContentBuried
import shareconfig.ShareStatisticsBuried
import tracking.event.LanvoTixLogger
import app.share2.ShareUtils

class AdblockShareViewModel : PageViewModel<EmptyBottomSheetHandler>(),
    BottomSheetController, ShareBannerHost, ShareTrackHost, ShareItemsHost {
    lateinit var getBannerViewFunction: () -> View
    private var bottomBuried: BottomSheetBehavior<*>? = null
    val shareData = EmptyBottomSheetHandler()
    override val shownLiveData: ObservableField<Boolean> = ObservableField(false)
    override val visibleLiveData: ObservableField<Boolean> = ObservableField(false)
    /**
     * init replaces this reference with shownLiveData. Anything that read the field earlier keeps
     * visibleLiveData.
     */
    override var currentVisibleLiveData: ObservableField<Boolean> = visibleLiveData
    override val itemsLiveData: ObservableField<List<ShareTabEntity>> =
        ObservableField(ShareUtils.getShareOptions())
    override val bannerConfigBook: ShareContentBuried by lazy {
        ShareContentBuried()
    }
    /**
     * Read during construction, so bannerConfigBook is created at once despite being lazy.
     */
    override val shareText: String = bannerConfigBook.shareText

    /**
     * getBannerViewFunction must be assigned before the first read, or the lateinit access throws.
     * The Uri is built once and then reused.
     */
    override val shareUri: Uri by lazy {
        ShareUtils.createBannerUri(shareData, getBannerViewFunction())
    }

    override val lanvoTixConfig: ShareStatisticsBuried by lazy {
        ShareStatisticsBuried()
    }

    /**
     * Null when bundleProvider() returns null. The lazy value is cached, so a null result stays
     * null.
     */
    override val transmit: ILanvoTixTransmit? by lazy {
        bundleProvider()?.let {
            LanvoTixTransmitManager.helper.createTransmit(it)
        }
    }

    override val appName: String
        get() = RecyclerService.reset().run {
            // Values above 999 are capped for display, e.g. 1500 becomes "999+".
            if (this > 999) "999+" else this.toString()
        }

    override fun isAppVariantEnabled(): Boolean = AppVariant.getInstance().isEnabled()

    override fun getShareLink(): String = ShareUtils.getShareLink(this)

    override fun onBundleReady() {
        LanvoTixLogger.instance.trackShow(transmit)
    }

    override fun bindBehavior(behavior: BottomSheetBehavior<*>) {
        bottomBuried = behavior
    }

    override fun init() {
        // Show the share content instead of the banner and hide the sheet
        currentVisibleLiveData = shownLiveData
        // Does nothing if bindBehavior has not been called yet.
        bottomBuried?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }
}
