/*
 * Binding for a layout with one container view. Its only variable is the view model at id 33, and
 * executeBindings updates no views; it only resets the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.ixvonex.module.playlist_impl.page.playlist_title.PlaylistTitleViewModel;

import androidx.databinding.DataBindingComponent;

public class PlaylistTitleBindingImpl extends PlainBinding {

    public final FrameLayout container;

    public long mDirtyFlags = -1L;

    public PlaylistTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds a single view, the container at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private PlaylistTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is this binding's invalidate-all bit; while any bit is set, hasPendingBindings
            // returns true until the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object dataBind, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for id 33 and false for every other id.
        if (33 == variableId) {
            PlaylistTitleViewModel viewModel = (PlaylistTitleViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock ends the pending state that invalidateAll started.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
