package app.base;

import app.dialog2.BaseDialogFragment;

import androidx.lifecycle.Observer;

import com.ixvonex.base_impl.mvvm.PageViewModel;

import java.util.List;

import kotlin.Pair;

public final class PageLoadObserver<T> implements Observer {
    public final PageInitializer owner;

    public PageLoadObserver(PageInitializer pageInitializer) {
        this.owner = pageInitializer;
    }

    @Override
    public void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        if (pair != null) {
            List list = (List) pair.getSecond();
            if (list != null) {
                ((BaseDialogFragment) pair.getFirst()).showInStack(list, this.owner.getSupportFragmentManager());
            } else {
                // A null list takes the default overload, so the dialog is shown with its default
                // stack.
                BaseDialogFragment.showInStack$default((BaseDialogFragment) pair.getFirst(), null, this.owner.getSupportFragmentManager(), 1, null);
            }
            ((PageViewModel) this.owner.getViewModel()).fragmentRequests.setValue((Object) null);
        }
    }
}
