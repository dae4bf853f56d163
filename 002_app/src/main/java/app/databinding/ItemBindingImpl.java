/*
 * Binds a PlaylistOptionEntry into a row with a container, progress bar, thumbnail and title,
 * using the same dirty-bit scheme as the card binding. Setters set 0x1, 0x2 or 0x4 and request a
 * rebind, invalidateAll sets 0x8, and executeBindings clears the flags under a lock before it
 * updates views. The entry's loading flag swaps the thumbnail for the progress bar, and its
 * selection flag picks one of two thumbnail drawables.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.ItemClickListener;

import app.ui.ViewUtilsKt;

import playlist.PlaylistOptionEntry;

public class ItemBindingImpl extends ItemBinding {

    public final FrameLayout container;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final ImageView thumbnail;

    public long mDirtyFlags = -1L;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds 4 views: index 0 the container, 1 the progress bar, 2 the thumbnail
        // and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.container = (FrameLayout) bindings[0];
        // Each tag is cleared once its view is found, and setRootTag marks the root as owned by
        // this binding.
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        
        // Everything starts dirty, so the first pass sets visibility, drawable and title even
        // without any setter call.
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
            // 0x8 falls inside each of the 0x9, 0xb and 0xd masks, so a full invalidation reaches
            // every view update.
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
        // Ids 14, 16 and 25 are item, itemHolder and position; other ids return false.
        if (14 == variableId) {
            setItem((PlaylistOptionEntry) variable);
        }
        else if (16 == variableId) {
            setItemHolder((ItemClickListener) variable);
        }
        else if (25 == variableId) {
            // The Integer is unboxed, so a null position throws NullPointerException.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(PlaylistOptionEntry item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setItemHolder(ItemClickListener<PlaylistOptionEntry> itemHolder) {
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
            dataDirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock; setters that run during the pass set new bits and
            // cause another rebind.
            mDirtyFlags = 0L;
        }
        
        PlaylistOptionEntry item = this.item;
        ItemClickListener itemHolder = this.itemHolder;
        int position = this.position;
        long itemDirty;

        boolean valueLoading;

        String valueName;

        boolean thumbnailVisible;

        Drawable thumbnailDrawable;

        // The assignment inside the condition keeps the item-or-invalidate bits. When 0x9 is
        // clear, the item values are not recomputed and the view block at the end is skipped too.
        if ((dataDirtyFlags & 0xfL) != 0 && (itemDirty = dataDirtyFlags & 0x9L) != 0) {
            boolean selected;
            // A null item reads as not loading, not selected and with no name, so the title is
            // cleared and the thumbnail is chosen from the unselected drawable.
            if (item != null) {
                    valueLoading = item.getLoading();
                    valueName = item.getName();
                    selected = item.getPitchOn();
            }
            else {
                    valueName = null;
                    selected = false;
                    valueLoading = false;
            }
            if (itemDirty != 0) {
                dataDirtyFlags |= selected ? 0x20L : 0x10L;
            }
            // The thumbnail and progress bar show one at a time. Example: loading true and
            // selected false give a visible progress bar, a hidden thumbnail and drawable nc.
            thumbnailVisible = !valueLoading;
            // Selection picks drawable n8 and otherwise nc; the drawable is set even while the
            // thumbnail is hidden, so it is ready once loading ends.
            thumbnailDrawable = getDrawableFromResource(thumbnail,
                    selected ? free.pure.youtube.advanced.tuber.R.drawable.n8
                    : free.pure.youtube.advanced.tuber.R.drawable.nc);
        }
        else {
            thumbnailDrawable = null;
            valueName = null;
            thumbnailVisible = false;
            valueLoading = false;
        }

        long positionDirty = dataDirtyFlags & 0xdL;
        // 0xb is item, holder or invalidate-all, so the container listener is bound again when
        // either side changes.
        if ((dataDirtyFlags & 0xbL) != 0) {
            BindingAdapters.bindClickListeners(this.container, item, itemHolder, false);
        }
        // Position tags use 0xd, so they are refreshed when the item or the position changes.
        if (positionDirty != 0) {
            ViewUtilsKt.setTags(this.container, null, Integer.valueOf(position), item);
        }
        if ((dataDirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.setVisible(this.progressBar, valueLoading);
            ViewUtilsKt.setVisible(this.thumbnail, thumbnailVisible);
            this.thumbnail.setImageDrawable(thumbnailDrawable);
            TextViewBindingAdapter.setText(this.titleView, valueName);
        }
    }
}
