package adblock.share

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetHiddenCallback(
        private val host: BottomSheetController?,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    /**
     * Hiding the sheet closes the host's dialog; other states are ignored.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            host?.dismissEvent()?.setValue(true)
        }
    }
}
