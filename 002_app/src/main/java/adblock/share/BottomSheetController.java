package adblock.share;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog2.DialogCallbacks;

/**
 * Exposes the bottom sheet behavior to bind.
 */
public interface BottomSheetController extends DialogCallbacks {

    void bindBehavior(BottomSheetBehavior<?> behavior);
}
