package adblock.share;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.dialog2.DialogCallbacks;
import app.lifecycle2.ObservableField;

/**
 * Exposes the bottom sheet behavior to bind and an observable expanded state.
 */
public interface BottomSheetController extends DialogCallbacks {

    void bindBehavior(BottomSheetBehavior<?> behavior);

    ObservableField<Boolean> getExpandedState();
}
