/*
 * Binds a PlaylistItem2 and a click listener to a playlist row's views through the data binding
 * runtime. Each setter, or setVariable by variable id, stores its value, sets its dirty bit and
 * requests a rebind. executeBindings then takes the bits and refreshes only the views whose inputs
 * changed: the texts and thumbnail follow the item, and the row's click handling follows the item
 * or the listener.
 */
package app.channel2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.fragment.BindingAdapters;
import app.binding.handler.ItemClickListener;
import app.model2.PlaylistItem2;

import com.ixvonex.extractor.base.R;

/**
 * Binds one playlist row (layout_playlist_item): thumbnail, title, channel name and video count.
 * Dirty bits: 1 is item, 2 is position, 4 is the click listener and 8 is the first bind.
 */
public class ListItem extends AbstractPlaylistItemBinding {
    public long dirtyFlags;

    public ListItem(DataBindingComponent bindingComponent, View root) {
        // Five views, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ListItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the layout root, 1 the thumbnail, 2 the title, 3 the channel name and 4 the
        // video count.
        super(bindingComponent, root, 0, ((ImageView) bindings[1]), null, ((ConstraintLayout) bindings[0]), ((TextView) bindings[2]), ((TextView) bindings[3]), ((TextView) bindings[4]), null);
        this.dirtyFlags = -1L;
        this.thumbnailView.setTag(null);
        this.itemLayout.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        this.countView.setTag(null);
        // Tags the root with this binding so the data binding runtime can find the binding from
        // the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones flags with just the first-bind bit (8), which both masks in
        // executeBindings include, so the first pass fills every view and sets the listeners.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row observes no fields, so no field change ever asks for a rebind.
        return false;
    }

    public void setItem(PlaylistItem2 item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        // The ids 14, 25 and 16 are the same ones setVariable maps back to these setters.
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setItemRef(ItemClickListener<PlaylistItem2> itemRef) {
        this.itemRef = itemRef;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Unknown ids return false, so a caller learns this layout has no such variable.
        if(14 == variableId) {
            this.setItem(((PlaylistItem2) variable));
        }
        else if(25 == variableId) {
            this.setPosition(((Integer) variable));
        }
        else if(16 == variableId) {
            this.setItemRef(((ItemClickListener) variable));
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a setter that runs during
            // this pass marks its bit for the next pass and the change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlaylistItem2 item = this.item;
        ItemClickListener<PlaylistItem2> itemRef = this.itemRef;
        // For example, a pass after only setItemRef has flags 4: 4 & 9 is 0, so the texts and
        // thumbnail are skipped, while 4 & 0xd is 4, so the listeners are rebound.
        if((flags & 9L) != 0L) {
            BindingAdapters.loadThumbnail(this.thumbnailView, item != null ? item.getImage() : null);
            TextViewBindingAdapter.setText(this.nameView, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(this.detailView, item != null ? item.getChannelName() : null);
            TextViewBindingAdapter.setText(this.countView, item != null ? item.getVideoCount() : null);
        }
        // 0xd is item | listener | initial bind.
        if((flags & 0xdL) != 0L) {
            BindingAdapters.bindClickListeners(this.itemLayout, item, itemRef, false);
        }
    }
}
