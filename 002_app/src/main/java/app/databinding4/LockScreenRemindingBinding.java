/*
 * Binding for a layout whose only mapped view is a root FrameLayout. A
 * LockScreenRemindingViewModel is accepted under variable id 33, but nothing reads it, so
 * executeBindings just clears the dirty flag.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.R;

import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingViewModel;

public class LockScreenRemindingBinding extends BaseViewBinding {

    public final FrameLayout container;

    public long dirtyFlags;

    public LockScreenRemindingBinding(androidx.databinding.DataBindingComponent component,
                                      View root) {
        // One slot and no include or id maps: slot 0 is the root itself.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private LockScreenRemindingBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // -1 marks everything dirty until invalidateAll narrows it to 0x2 and requests a rebind.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout)bindings[0];
        this.container.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the same instance be
        // retrieved later from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast still runs, so a value of another type under id 33 throws ClassCastException;
        // every other id returns false.
        if (33 == variableId) {
            // Accepted but not bound in this layout
            LockScreenRemindingViewModel viewModel = (LockScreenRemindingViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // The local field count is 0, so no observable is registered and no change callback can
        // request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
