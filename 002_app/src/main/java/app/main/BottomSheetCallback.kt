/*
 * Keeps the main view model's bottomBarVisible flag in step with the bottom sheet. Expanding sets
 * the flag, while collapsing or hiding clears it. Before the flag is cleared, the tab is
 * reselected in some cases, and afterwards the registered transmitter is initialised with a
 * "video_detail" transmit.
 */
package app.main

import android.view.View
import app.nav.TabDescriptor
import app.service.api.LanvoTixTransmitter
import lanvotix.LanvoTixTransmitManager
import com.welsabex.ixvonex.main.MainActivity
import com.welsabex.ixvonex.main.MainViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallback(
    private val activity: MainActivity
    ) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset:Float) {
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                (activity.getViewModel() as MainViewModel).bottomBarVisible.set(true)
            }
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN -> {
                (activity.getViewModel() as MainViewModel).let {
                    // The flag is read before it is cleared below, so onSelected fires only when
                    // the bar was visible and discoverState is exactly true; a null discoverState
                    // counts as false.
                    if (it.bottomBarVisible.get()
                        && it.discoverState.value == true) {
                        (it.pageManager as TabDescriptor).onSelected()
                    }
                    it.bottomBarVisible.set(false)
                }
                val transmit = LanvoTixTransmitManager.helper.createTransmit("video_detail")
                // Without a registered LanvoTixTransmitter this call is skipped.
                LanvoTixTransmitter.resolverLazy.value?.init(activity, transmit)
            }
        }
    }
}
