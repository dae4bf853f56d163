/*
 * Builds the bottom bar on each rebind by handing bindFlexboxItems the view model's tab list and
 * selected set, the item layout, the child layout-params function and the fragment manager. The
 * two LiveData are observed as local fields 0 and 1, so a change to either marks its bit and
 * triggers a rebind. Each of the four variables has its own bit, from 0x4 to 0x20.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.extractor.base.R;
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel;

import java.util.List;
import java.util.Set;

import app.binding4.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of layout_home_bottom_tab: the bottom bar, one data-bound item view per tab of the view
 * model (vm 33), with the item layout (17), the item layout params (4) and the fragment manager (10).
 */
public class LayoutHomeBottomTabBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexbox;
    @Nullable
    public MainBottomTabViewModel viewModel;
    @Nullable
    public FragmentManager fm;
    @Nullable
    public Function1<FlexboxLayout.LayoutParams, Unit> childParams;
    @Nullable
    public Integer itemLayout;
    private long mDirtyFlags = -1L;

    public LayoutHomeBottomTabBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two observed fields: slot 0 for the tab-list LiveData and slot 1 for the selected-tabs
        // LiveData.
        super(component, view, 2);
        this.flexbox = (FlexboxLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
        this.flexbox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3F sets all six bits, the two LiveData fields and the four variables.
            mDirtyFlags = 0x3FL;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long flag;
        if (variableId == 33) {
            viewModel = (MainBottomTabViewModel) variable;
            flag = 0x4L;
        } else if (variableId == 10) {
            fm = (FragmentManager) variable;
            flag = 0x8L;
        } else if (variableId == 4) {
            childParams = (Function1<FlexboxLayout.LayoutParams, Unit>) variable;
            flag = 0x10L;
        } else if (variableId == 17) {
            itemLayout = (Integer) variable;
            flag = 0x20L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other field id is reported as unhandled, so its change causes no rebind.
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // With no view model, both LiveData are null, which unregisters any earlier observation
        // and passes null on as the list and the set.
        LiveData tabs = viewModel != null ? viewModel.getTabsLive() : null;
        LiveData selected = viewModel != null ? viewModel.getSelectedTabsLive() : null;
        // Registering on every pass keeps the observed LiveData in step with the current view
        // model; their changes arrive only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, tabs);
        updateLiveDataRegistration(1, selected);
        // Every pass rebinds all items whatever bits are dirty; a null itemLayout is passed as 0.
        AppUtilsKt.bindFlexboxItems(flexbox,
                tabs != null ? (List) tabs.getValue() : null,
                selected != null ? (Set) selected.getValue() : null,
                viewModel,
                itemLayout != null ? itemLayout : 0,
                childParams,
                fm);
    }
}
