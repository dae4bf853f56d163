package adblock.share

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment

import binding.LayoutConfig

import com.ixvonex.module.share_impl.scene.adblock.AdblockShareViewModel

class AdblockShareDialog : BaseDialogFragment() {

  private val loadMode: HelpSection = HelpSection.Manual

  private val pageTag: String = "adblock_share"

  override fun createViewModel(): ScreenLifecycle {
    // The view model looks the banner view up lazily through this provider.
    return getCurrentPageViewModel(AdblockShareViewModel::class.java).apply {
      bannerViewProvider = this@AdblockShareDialog::getBannerView
    }
  }

  /**
   * Returns null while the dialog has no root view.
   */
  private fun getBannerView(): View? = R?.findViewById(free.pure.youtube.advanced.tuber.R.id.m5)

  override val defaultDialogName: String
    get() = pageTag


  override val dialogType: HelpSection
    get() = loadMode


  override val theme: Int
    get() = free.pure.youtube.advanced.tuber.R.style.ii

  override val layoutConfig: LayoutConfig
    get() = LayoutConfig(
        free.pure.youtube.advanced.tuber.R.layout.bo,
        33,
    ).also {
      it.addBindingParam(
          10,
          s0(),
      )
    }

  override fun P0() {
    super.P0()
  }

  override fun onDestroyed() {

  }


  /**
   * Stretches the window to full screen and anchors content at the bottom, after the base setup
   * runs.
   */
  override fun T0() {
    super.T0()
    s0?.window?.apply {
      val params = attributes
      params.width = WindowManager.LayoutParams.MATCH_PARENT
      params.height = WindowManager.LayoutParams.MATCH_PARENT
      params.gravity = Gravity.BOTTOM
      attributes = params
    }
  }

}
