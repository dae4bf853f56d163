/*
 * Binds a ChannelItem, a click handler and a list position onto a card. The item's image and title
 * fill the icon and title views, and the handler and position go onto the root. Each setter stores
 * its value, sets one bit in dirtyFlags and requests a rebind. executeBindings then takes the bits
 * and updates only the view groups whose inputs changed. The constructor maps the views, registers
 * the binding on the root and marks everything dirty for the first pass.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.R;

import app.binding.fragment.BindingAdapters;
import app.binding.handler.ItemClickListener;
import items.ChannelItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ViewUtilsKt;

public class ChannelCardBinding extends SubscriptionItemBinding {

    /**
     * Bits: 0x1 item, 0x2 handler, 0x4 position, 0x8 full rebind. The methods here read and write
     * them inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public final LinearLayout root;

    public ChannelCardBinding(DataBindingComponent component, View view) {
        // mapBindings fills three slots: the root layout at 0, the icon at 1 and the title at 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private ChannelCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        this.root = (LinearLayout) bindings[0];
        this.icon.setTag(null);
        this.root.setTag(null);
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask tested in executeBindings (0x9, 0xb, 0xd), so a full
            // invalidation runs all three view updates.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setHandler(ItemClickListener<ChannelItem> handler) {
        this.mItems = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(ChannelItem item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((ChannelItem) variable);
        }
        else if (16 == variableId) {
            setHandler((ItemClickListener<ChannelItem>) variable);
        }
        else if (25 == variableId) {
            // A null value for id 25 fails when it is unboxed into the int parameter of
            // setPosition.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelItem item = this.mItem;
        ItemClickListener<ChannelItem> handler = this.mItems;
        int position = this.mPosition;

        java.lang.String itemTitle = null;
        java.lang.String itemImage = null;

        if (((dirtyFlags & 0xfL) != 0) && ((dirtyFlags & 0x9L) != 0)) {
            if (item != null) {
                itemTitle = item.getTitle();
                itemImage = item.getImage();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.loadImage(icon,
                    itemImage,
                    getDrawableFromResource(icon, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default),
                    null,
                    0,
                    0,
                    true
            );
            TextViewBindingAdapter.setText(title, itemTitle);
        }
        // Example: after only setHandler, dirtyFlags is 0x2. Since 0x2 & 0x9 is 0, the image and
        // title are left alone, while 0x2 & 0xb is nonzero, so the click listeners rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindClickListeners(root, item, handler, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtilsKt.setTags(root, null, position, item);
        }
    }
}
