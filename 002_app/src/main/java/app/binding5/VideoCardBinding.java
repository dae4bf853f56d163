/*
 * Binds a ChannelItem2, its click handler and a list position onto a card with a thumbnail, title
 * and subtitle. The setters store each value in the fields inherited from ItemBaseBinding, set a
 * bit in dirtyFlags and request a rebind. executeBindings swaps the bits out under the lock and
 * refreshes only the views that depend on what changed. The constructor maps the views, registers
 * the binding on the root and invalidates everything for the first pass.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.R;

import app.binding.fragment.BindingAdapters;
import app.binding.handler.ItemClickListener;
import items.ChannelItem2;
import text.TextBindingAdapter;
import app.ui.ViewUtilsKt;

public class VideoCardBinding extends ItemBaseBinding {

    /**
     * Bits: 0x1 item, 0x2 handler, 0x4 position, 0x8 full rebind. The initial -1 is overwritten
     * when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout root;

    public VideoCardBinding(DataBindingComponent component, View view) {
        // Four slots: root at 0, thumbnail at 1, title at 2 and subtitle at 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private VideoCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        this.thumbnailView.setTag(null);
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Storing the binding under the dataBinding id lets it be looked up from the root view.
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public void setHandler(ItemClickListener<ChannelItem2> handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(ChannelItem2 item) {
        this.item = item;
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
            setItem((ChannelItem2) variable);
        }
        else if (16 == variableId) {
            setHandler((ItemClickListener<ChannelItem2>) variable);
        }
        else if (25 == variableId) {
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
        this.position = position;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelItem2 item = this.item;
        ItemClickListener<ChannelItem2> handler = this.handler;
        int position = this.position;

        java.lang.String itemSubscriberCount = null;
        java.lang.String itemTitle = null;
        java.lang.String itemImage = null;

        // Item fields are read only when the item bit or the full-rebind bit is set. A null item
        // leaves all three strings null, and null is then passed to the image and text calls.
        if (((dirtyFlags & 0xfL) != 0) && ((dirtyFlags & 0x9L) != 0)) {
            if (item != null) {
                itemSubscriberCount = item.subscriberCount;
                itemTitle = item.title;
                itemImage = item.image;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.loadImage(thumbnailView,
                    itemImage,
                    getDrawableFromResource(thumbnailView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default),
                    null,
                    0,
                    0,
                    true
            );
            TextBindingAdapter.setText(titleView, itemTitle);
            TextBindingAdapter.setText(subtitleView, itemSubscriberCount);
        }
        // Example: setItem alone gives 0x1, which overlaps 0x9, 0xb and 0xd, so the views, the
        // click binding and the tags all refresh. setPosition alone gives 0x4, which only 0xd
        // matches.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindItemClick(root, item, handler, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtilsKt.setTags(root, null, position, item);
        }
    }
}
