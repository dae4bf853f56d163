/*
 * Concrete data binding for a row with a title and left and right icons, driven by one
 * ViewCallbacks item. mapBindings fills four slots: 0 is the root ConstraintLayout, 1 the left
 * icon, 2 the right icon and 3 the title. A long of dirty bits records what changed, with bit 1
 * for the item and bit 2 for a full invalidate. setItem and invalidateAll set bits and request a
 * rebind; executeBindings later clears the bits and pushes the item's values to the views. Icon
 * clicks come back through onItemClick, keyed by listener id.
 */
package app.feedback2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.R;

import androidx.databinding.DataBindingComponent;
import app.listener.PositionClickListener;
import app.ui.ViewUtilsKt;
import app.ui.view.ViewCallbacks;

public class FeedbackItemBinding extends ItemImageBinding implements PositionClickListener.ItemClickCallback {
    public final View.OnClickListener mItemOnClickAndroidViewViewOnClickListener;
    public final View.OnClickListener mItemOnClickAndroidViewViewOnClickListener1;

    public final ConstraintLayout mboundView0;
    public final TextView titleText;
    public long mDirtyFlags;

    public FeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // Tagging the root with this binding lets data binding look the binding up again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Id 2 goes on the right icon and id 1 on the left, matching the cases in onItemClick.
        this.mItemOnClickAndroidViewViewOnClickListener = new PositionClickListener(this, 2);
        this.mItemOnClickAndroidViewViewOnClickListener1 = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, yet executeBindings tests for item changes with mask 3. A full
            // invalidate therefore refreshes the item-driven views and also, unlike setItem, the
            // click listeners.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Id 1 from the left icon calls onViewAttached and id 2 from the right icon calls
        // onViewDetached on the current item. A null item or an unknown id does nothing.
        switch (sourceId) {
            case 1: {
                ViewCallbacks item = this.mItem;
                if (item != null) {
                    item.onViewAttached(view);
                }
                break;
            }
            case 2: {
                ViewCallbacks item = this.mItem;
                if (item != null) {
                    item.onViewDetached(view);
                }
                break;
            }
        }

    }

    @Override
    public void setItem(ViewCallbacks item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 33, the same id setItem notifies, is handled. Any other id returns
        // false so the caller knows nothing was set.
        if (33 == variableId) {
            this.setItem((ViewCallbacks) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        ViewCallbacks item;
        // Flags are read and reset under the lock, so a setItem that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean childrenScrollable = false;
        int title = 0;
        int layout = 0;
        int menu = 0;
        item = this.mItem;
        // Example: after setItem the flags are 1, and 1 & 3 is nonzero so the item is read, while
        // 1 & 2 is zero so the listeners stay as they are. With a null item the defaults 0, 0, 0
        // and false are pushed.
        if ((dirtyFlag & 3L) != 0L && item != null) {
            childrenScrollable = item.isScrollable();
            title = item.getTitle();
            layout = item.getLayoutRes();
            menu = item.getMenuRes();
        }

        if ((dirtyFlag & 3L) != 0L) {
            ViewUtilsKt.setImageResourceAttr(this.leftIcon, layout);
            ViewUtilsKt.setImageResourceAttr(this.rightIcon, menu);
            ViewUtilsKt.setVisible(this.rightIcon, childrenScrollable);
            ViewUtilsKt.setFormattedText(this.titleText, title, 0);
        }

        // The listeners never change after construction, so they are set only on a full rebind.
        if ((dirtyFlag & 2L) != 0L) {
            this.leftIcon.setOnClickListener(this.mItemOnClickAndroidViewViewOnClickListener1);
            this.rightIcon.setOnClickListener(this.mItemOnClickAndroidViewViewOnClickListener);
        }

    }
}
