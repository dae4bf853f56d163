/*
 * View-model holder for the ad-block page's layout: the page hands its model in through
 * setVariable, and since no view reads it, rebinding does nothing.
 */
package app.adblock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.adblock_impl.page.AdblockViewModel;

/**
 * Binding of fragment_adblock (the ad-block page): it binds no view, only holds the page's view
 * model (variable 33).
 */
public class FragmentAdblockBinding extends ViewDataBinding {
    @Nullable
    public AdblockViewModel vm;

    public FragmentAdblockBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        // Clears the layout's tag on the root before setRootTag marks it as this binding's root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any other id returns false and changes nothing.
        if (variableId != 33) {
            return false;
        }
        vm = (AdblockViewModel) value;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: no view depends on the model, so nothing is ever pending.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
