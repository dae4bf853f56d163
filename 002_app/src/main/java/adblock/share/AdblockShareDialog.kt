/*
 * Shows the adblock share screen as a dialog that fills the window and is anchored to the bottom.
 * It takes the current page's view model and gives it a way to look up the banner view. The layout
 * config adds the child fragment manager as a binding parameter. Once the dialog is shown, onStart
 * stretches its window.
 */
package adblock.share

import android.view.Gravity
import android.view.View
import android.view.WindowManager

import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment

import app.layout.LayoutConfig

import com.ixvonex.module.share_impl.scene.adblock.AdblockShareViewModel

class AdblockShareDialog : BaseDialogFragment() {

  private val loadMode: HelpSection = HelpSection.Manual

  private val pageTag: String = "adblock_share"

  override fun createViewModel(): ScreenLifecycle {
    return getCurrentPageViewModel(AdblockShareViewModel::class.java).apply {
      // The view model gets a function reference, not a view, so each call looks up the banner
      // again. The call returns null before the view exists or after it is destroyed.
      getBannerViewFunction = this@AdblockShareDialog::getBannerView
    }
  }

  private fun getBannerView(): View? = view?.findViewById(free.pure.youtube.advanced.tuber.R.id.m5)

  override val defaultDialogName: String
    get() = pageTag


  override fun getDialogType(): HelpSection = loadMode


  override fun getTheme(): Int = free.pure.youtube.advanced.tuber.R.style.ii

  override fun getLayoutConfig(): LayoutConfig = LayoutConfig(
        free.pure.youtube.advanced.tuber.R.layout.bo,
        33,
    ).also {
      it.addBindingParam(
          10,
          childFragmentManager,
      )
    }

  override fun onResume() {
    super.onResume()
  }

  override fun onDestroyed() {

  }


  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog has been created, so this resize cannot happen
    // earlier than onStart.
    dialog?.window?.apply {
      val params = attributes
      params.width = WindowManager.LayoutParams.MATCH_PARENT
      params.height = WindowManager.LayoutParams.MATCH_PARENT
      params.gravity = Gravity.BOTTOM
      // The attributes are assigned back because changing the returned params alone does not make
      // the window apply them.
      attributes = params
    }
  }

}
