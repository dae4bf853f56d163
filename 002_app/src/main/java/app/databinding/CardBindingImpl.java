/*
 * Binds a PlaylistItem2 into the card views. Each setter stores its value, sets a dirty bit and
 * asks for a rebind; executeBindings later reads and clears the bits under a lock, then updates
 * only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 mark item, click holder and position,
 * and 0x8 marks a full invalidation. Title, image and count depend on the item, the click listener
 * on item and holder, and the root tags on item and position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.ItemClickListener;

import app.model2.PlaylistItem2;

import app.ui.ViewUtilsKt;

public class CardBindingImpl extends CardBinding {

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public CardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates 4 views; indexes 0 to 3 are rootLayout, thumbnail, titleView and
        // countView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private CardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // The tags used to look up the views are cleared once the views are found, and setRootTag
        // then marks the root as owned by this binding.
        this.thumbnail.setTag(null);
        this.countView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        
        // Marks everything dirty so the first pass fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask tested in executeBindings, so a full invalidation
            // refreshes all views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object dataBind, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 14, 16 and 25 are the item, itemHolder and position slots; any other id returns
        // false so the caller knows this layout has no such variable.
        if (14 == variableId) {
            setItem((PlaylistItem2) variable);
        }
        else if (16 == variableId) {
            setItemHolder((ItemClickListener) variable);
        }
        else if (25 == variableId) {
            // The Integer is unboxed for setPosition, so a null value throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(PlaylistItem2 item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several setters
        // called in a row share one pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setItemHolder(ItemClickListener<PlaylistItem2> itemHolder) {
        this.itemHolder = itemHolder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dataDirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another rebind, so its change is not lost.
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        
        PlaylistItem2 item = this.item;
        ItemClickListener itemHolder = this.itemHolder;
        int position = this.position;
        String itemImage;

        String itemVideoCount;

        String itemTitle;

        // 0x9 means item or invalidate-all. With a null item the three strings stay null, so the
        // views are cleared rather than keeping old text.
        if ((dataDirtyFlags & 0xfL) != 0 && (dataDirtyFlags & 0x9L) != 0 && item != null) {
            itemTitle = item.getTitle();
            itemImage = item.getImage();
            itemVideoCount = item.getVideoCount();
        }
        else {
            itemTitle = null;
            itemVideoCount = null;
            itemImage = null;
        }
        // 0xb covers item, holder and invalidate-all; 0xd covers item, position and
        // invalidate-all. Example: only setPosition was called, so the flags are 0x4;
        // positionDirty is nonzero, holderDirty is zero and the item branch is skipped.
        long holderDirty = dataDirtyFlags & 0xbL;
        long positionDirty = dataDirtyFlags & 0xdL;
        // The image, count and title are touched only when the item changed, so a new position
        // alone does not reload the thumbnail.
        if ((dataDirtyFlags & 0x9L) != 0) {
            ImageView thumbnail = this.thumbnail;
            ViewUtilsKt.loadImage(thumbnail, itemImage, getDrawableFromResource(thumbnail, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), getDrawableFromResource(this.thumbnail, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), 0, 0, false);
            this.countView.setText(itemVideoCount);
            this.titleView.setText(itemTitle);
        }
        if (holderDirty != 0) {
            // The click listener goes on the whole card root and is bound again when either the
            // item or the holder changes.
            BindingAdapters.bindClickListeners(this.rootLayout, item, itemHolder, false);
        }
        if (positionDirty != 0) {
            // Stores the position and item on the root view whenever either of them changes.
            ViewUtilsKt.setTags(this.rootLayout, null, Integer.valueOf(position), item);
        }
    }
}
