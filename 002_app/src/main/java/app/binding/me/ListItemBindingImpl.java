/*
 * Binds one MeEntity to a frame, an image, a text and a divider view. Setters record changed
 * inputs as bits in dirtyFlags and request a rebind. executeBindings reads and clears those bits
 * under the lock, then updates only the views they call for. Root clicks go to a ClickListeners
 * built with this binding as its listener, and onItemClick forwards the view and current item to
 * itemHandler.
 */
package app.binding.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings2.MeEntity;
import app.ui.ViewUtilsKt;

import app.demo.binding.ClickCallback;

import com.ixvonex.extractor.base.R;

import ui.listener.ClickListeners;

public class ListItemBindingImpl extends ListItemBinding implements ClickListeners.Listener {
    public final View divider;
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 means the item handler changed, bit 4 the item changed, and bit 8 a full rebind; 0x10
     * and 0x20 are set only inside executeBindings.
     */
    public long dirtyFlags;
    public final FrameLayout rootLayout;
    public final TextView titleText;
    public final ImageView thumbnail;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits collapse into the full-rebind bit 8,
            // which executeBindings treats as covering everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long bindingFlags;
        int titleRes = 0;
        boolean notify;
        int visibility = 0;
        String text = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock so that setters running meanwhile
            // mark fresh bits for the next pass.
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MeEntity item = this.item;

        // 0xc is item (4) or full rebind (8); bit 1 alone rebinds nothing, because the handler is
        // read only at click time.
        if ((bindingFlags & 0xcL) != 0L) { //8L|4L
            if (item != null) {
                notify = item.getNotify();
                text = item.getText();
                titleRes = item.getIcon();
            } else {
                // With no item, the icon is 0, the text stays null and the divider is hidden.
                notify = false;
                titleRes = 0;
            }

            if ((bindingFlags & 0xcL) != 0L) {
                if (notify) {
                    bindingFlags |= 0x20L;
                } else {
                    bindingFlags |= 0x10L;
                }
            }
            // For example, notify false gives visibility 8, View.GONE, which hides the divider;
            // notify true leaves 0, View.VISIBLE.
            if (!notify)
                visibility = 8;
        }

        // The click listener is attached only on a full rebind, such as the one the constructor
        // triggers.
        if ((bindingFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((bindingFlags & 0xcL) != 0L) {
            ViewUtilsKt.setImageResourceAttr(thumbnail, titleRes);
            TextViewBindingAdapter.setText(titleText, text);
            this.divider.setVisibility(visibility);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both fields are read at click time, so a handler or item set later is still used; with
        // no handler the click is dropped, and a null item is passed on as is.
        ClickCallback<MeEntity> callback = this.itemHandler;
        MeEntity item = this.item;
        boolean callbackListener = callback != null;
        if (callbackListener) {
            callback.onItemClick(view, item);
        }
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        // This lets the data binding library find this binding again from its root view.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListeners(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object value, int fieldId) {
        return false;
    }

    public void setItem(MeEntity item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setItemHandler(ClickCallback<MeEntity> handler) {
        this.itemHandler = handler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean b2;
        if (16 == variableId) {
            setItemHandler((ClickCallback) value);
            b2 = true;
        } else if (23 == variableId) {
            // Id 23 is accepted, but its value is only cast: a non-Boolean throws
            // ClassCastException, and nothing is stored.
            Boolean ignored = (Boolean) value;
            b2 = true;
        } else if (6 != variableId) {
            return false;
        } else {
            setItem((MeEntity) value);
            b2 = true;
        }
        return b2;
    }
}
