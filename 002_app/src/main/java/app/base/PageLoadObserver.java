/*
 * Observes pairs of a BaseDialogFragment and a save-mode list, shows each dialog on the owner's
 * fragment manager, then clears the view model's fragment request so the dialog is not shown
 * again.
 */
package app.base;

import app.dialog2.BaseDialogFragment;

import androidx.lifecycle.Observer;

import com.ixvonex.base_impl.mvvm.PageViewModel;

import java.util.List;

import kotlin.Pair;

public final class PageLoadObserver implements Observer<Object> {
    public final PageInitializer owner;

    public PageLoadObserver(PageInitializer pageInitializer) {
        this.owner = pageInitializer;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        // A null value, including the one written back below, is ignored.
        if (pair != null) {
            List list = (List) pair.getSecond();
            // Without a list, showInStack gets a one-entry list holding SaveMode.Cover.
            if (list != null) {
                ((BaseDialogFragment) pair.getFirst()).showInStack(list, this.owner.getSupportFragmentManager());
            } else {
                ((BaseDialogFragment) pair.getFirst()).showInStack(java.util.Collections.singletonList(app.dialog.SaveMode.Cover), this.owner.getSupportFragmentManager());
            }
            ((PageViewModel) this.owner.getViewModel()).getFragmentRequests().setValue(null);
        }
    }
}
