/*
 * Keeps a title and two icons in step with a ViewCallbacks item. setItem stores the item, sets bit
 * 0x1 and requests a rebind. executeBindings later reads the item's title, two resource ids and a
 * flag, and writes them into the views. The two icon click listeners are attached only on a full
 * rebind (bit 0x2), and they route through onItemClick to whatever item is current at click time.
 * mDirtyFlags is read and written under the instance lock.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtilsKt;
import app.ui.view.ViewCallbacks;
import ui.listener.ClickListeners;

import com.ixvonex.extractor.base.R;

/**
 * Binds the page's ViewCallbacks (the tool bar: back icon, title, menu icon) and sends icon clicks back to it through callback ids 1 and 2.
 */
public class IconPairBinding extends IconPairBindingBase implements ClickListeners.Listener
{
    /**
     * Both listeners are built once in the constructor and report to onItemClick. mCallback4
     * carries id 1 and goes on the primary icon. mCallback5 carries id 2 and goes on the secondary
     * icon.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    /**
     * Pending-change bits: 0x1 means the item changed, 0x2 means everything must be rebound, and
     * zero means nothing is pending.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    
    public IconPairBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills four slots: 0 is the root layout, 1 the primary icon, 2 the secondary
        // icon and 3 the title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts)null, null));
    }
    
    private IconPairBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView)bindings[1], (ImageView)bindings[2]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        // Once mapBindings has located the views, the tags it used to find them are cleared.
        this.primaryIcon.setTag((Object)null);
        this.secondaryIcon.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleView = (TextView)bindings[3];
        this.titleView.setTag((Object)null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view.
        view.setTag(R.id.dataBinding, (Object)this);
        this.mCallback5 = (View.OnClickListener)new ClickListeners(this, 2);
        this.mCallback4 = (View.OnClickListener)new ClickListeners(this, 1);
        // Schedules the first executeBindings, which binds the item (possibly null) and attaches
        // the click listeners.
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
            // 0x2 alone covers both the item views and the listeners, because executeBindings
            // tests it under both the 0x3 mask and the 0x2 mask.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void onItemClick(final int callbackId, final View view) {
        boolean hasItem = false;
        // Id 2 calls onViewDetached and id 1 calls onViewAttached, each with the clicked view. A
        // null item or any other id does nothing.
        switch (callbackId) {
            case 2: {
                final ViewCallbacks item = this.item;
                if (item != null) {
                    hasItem = true;
                }
                if (hasItem) {
                    item.onViewDetached(view);
                    break;
                }
                break;
            }
            case 1: {
                final ViewCallbacks item2 = this.item;
                if (item2 != null) {
                    hasItem = true;
                }
                if (hasItem) {
                    item2.onViewAttached(view);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never a
        // field change to handle.
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A setter that runs during binding
        // therefore sets fresh bits and triggers a new rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ViewCallbacks item = this.item;
        // 0x3 matches either an item change or a full rebind.
        final long itemDirty = 0x3L & dirtyFlags;
        boolean secondaryIconVisible;
        int title;
        int primaryIconRes;
        int secondaryIconRes;
        if (itemDirty != 0x0L && item != null) {
            secondaryIconVisible = item.isScrollable();
            title = item.getTitle();
            primaryIconRes = item.getLayoutRes();
            secondaryIconRes = item.getMenuRes();
        }
        else {
            // With a null item the views are still written: resource ids and title are 0, and the
            // secondary icon is passed false for visibility.
            secondaryIconRes = 0;
            secondaryIconVisible = false;
            title = 0;
            primaryIconRes = 0;
        }
        if (itemDirty != 0x0L) {
            ViewUtilsKt.setImageResourceAttr(this.primaryIcon, primaryIconRes);
            ViewUtilsKt.setImageResourceAttr(this.secondaryIcon, secondaryIconRes);
            ViewUtilsKt.setVisible((View)this.secondaryIcon, secondaryIconVisible);
            ViewUtilsKt.setFormattedText(this.titleView, title, 0);
        }
        // Listeners are attached only on a full rebind, so setItem alone (0x1) leaves them as they
        // are. That works because they read this.item when clicked.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.primaryIcon.setOnClickListener(this.mCallback4);
            this.secondaryIcon.setOnClickListener(this.mCallback5);
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // 33 is the id of the item variable. Any other id is rejected with false.
        if (33 == variableId) {
            this.setItem((ViewCallbacks)variable);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public void setItem(final ViewCallbacks item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property listeners for id 33 are notified before the rebind is requested.
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
}
