package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvonex.extractor.base.R;

/**
 * Binding implementation for the fragment container layout.
 */
@SuppressWarnings("unchecked")
public class ContainerBindingImpl extends FragmentContainerBinding  {

    /**
     * Starts with every bit set, so a binding pass is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public ContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.fragmentContainer.setTag(null);
        // Stores this binding as the root view's tag under the dataBinding id.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    // Whether any bindings are pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // Sets a binding variable.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // Handles a change of an observed field.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never marks anything dirty.
        return false;
    }

    // Executes the pending bindings.
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply; only the pending flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
