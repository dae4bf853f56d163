/*
 * Renders one bottom-bar tab from the variables given through setVariable: the tab entity, the
 * click callback, the selected flag and a fragment manager. Every accepted variable sets the same
 * dirty bit and requests a rebind. executeBindings redraws the whole tab from the current fields,
 * so the order in which the variables arrive does not change the result.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.ixvonex.extractor.base.R;

import app.demo.binding.ClickCallback;
import app.ui.ViewUtilsKt;
import main.bottom_tab.MainBottomTabEntity;

/**
 * Binding of fragment_home_bottom_tab: one tab of the bottom bar (data 6), its icon, title and
 * count; the selected flag (23) picks the hover icon, and a click goes to the callback (16).
 */
public class FragmentHomeBottomTabBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView count;
    @Nullable
    public MainBottomTabEntity item;
    @Nullable
    public ClickCallback callback;
    @Nullable
    public Boolean selected;
    @Nullable
    public FragmentManager fm;
    private long mDirtyFlags = -1L;

    public FragmentHomeBottomTabBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Four views are mapped without an id table, so they are found by their binding tags,
        // which are cleared once read.
        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
        this.root = (LinearLayout) bindings[0];
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.count = (TextView) bindings[3];
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.count.setTag(null);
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
            // 0xF differs from the single bit setVariable sets, but executeBindings ignores the
            // bits, so any nonzero value forces a full redraw.
            mDirtyFlags = 0xFL;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 6) {
            item = (MainBottomTabEntity) variable;
        } else if (variableId == 16) {
            callback = (ClickCallback) variable;
        } else if (variableId == 23) {
            selected = (Boolean) variable;
        } else if (variableId == 10) {
            fm = (FragmentManager) variable;
        } else {
            // Unknown variable ids return false and leave the dirty flags as they were.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final MainBottomTabEntity tab = item;
        final ClickCallback click = callback;
        // A null selected flag counts as not selected.
        boolean isSelected = selected != null && selected;
        // The selected state is applied before the null check, so even a tab without data shows
        // whether it is selected.
        root.setSelected(isSelected);
        if (tab == null) {
            return;
        }
        ViewUtilsKt.setImageResourceAttr(icon, isSelected ? tab.getHoverIcon() : tab.getIcon());
        title.setText(tab.getText());
        // The count shows only for a positive number; a count of 0 is still written as "0" but
        // hidden, and a negative one is hidden too.
        ViewUtilsKt.setVisible(count, tab.getNum() > 0);
        count.setText(String.valueOf(tab.getNum()));
        // The lambda captures this pass's tab, so a click reports the tab bound last; a null
        // callback clears any earlier listener.
        root.setOnClickListener(click == null ? null : v -> click.onItemClick(v, tab));
    }
}
