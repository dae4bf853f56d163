package toolbar2;

import android.app.Activity;
import app.actions.ItemActionHandler;
import app.binder.ScreenLifecycle;
import app.binder.ViewModelHolder;
import toolbar3.ToolbarOwner;

/**
 * Narrows the toolbar3 binding: VM must be both ScreenLifecycle and ToolbarOwner.
 */
public interface ViewModelBinding<VM extends ScreenLifecycle & ToolbarOwner<ItemActionHandler>> {

    /**
     * Shows the host activity's toolbar and hands it to this page's view model; the activity's
     * view model must be the toolbar's (ItemActionHandler).
     */
    @SuppressWarnings("unchecked")
    default void bindDefaultToolbar(Activity activity) {
        ItemActionHandler toolbar = (ItemActionHandler) ((ViewModelHolder<?>) activity).getViewModel();
        toolbar.isVisible().setValue(true);
        ((VM) ((ViewModelHolder<?>) this).getViewModel()).setItem(toolbar);
    }
}
