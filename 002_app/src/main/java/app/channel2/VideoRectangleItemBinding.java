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
import app.model2.VideoItem2;

import com.ixvonex.extractor.base.R;

/**
 * Binds one rectangle video row (layout_video_rectangle_item): thumbnail, title and channel name. Dirty bits: 1 is item, 2 is position, 4 is the click
 * listener and 8 is the first bind.
 */
public class VideoRectangleItemBinding extends AbstractStatusItemBinding {
    public long dirtyFlags;

    public VideoRectangleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private VideoRectangleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the layout root, 1 the thumbnail, 2 the title and 3 the channel name.
        super(bindingComponent, root, 0, null, null, null, ((ImageView) bindings[1]), ((ConstraintLayout) bindings[0]), null, ((TextView) bindings[2]), ((TextView) bindings[3]));
        this.dirtyFlags = -1L;
        this.thumbView.setTag(null);
        this.itemLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        return false;
    }

    public void setItem(VideoItem2 item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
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

    public void setItemRef(ItemClickListener<VideoItem2> itemRef) {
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
        if(14 == variableId) {
            this.setItem(((VideoItem2) variable));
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
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VideoItem2 item = this.item;
        ItemClickListener<VideoItem2> itemRef = this.itemRef;
        if((flags & 9L) != 0L) {
            BindingAdapters.loadThumbnail(this.thumbView, item != null ? item.getThumbnailUrl() : null);
            TextViewBindingAdapter.setText(this.titleView, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleView, item != null ? item.getChannelName() : null);
        }
        // 0xd is item | listener | initial bind; the long click opens the item's actions.
        if((flags & 0xdL) != 0L) {
            BindingAdapters.bindClickListeners(this.itemLayout, item, itemRef, true);
            // The row's options icon (l2) of the rectangle row, shown where the row is bound to a
            // list's listener; the horizontal row (layout_video_horizontal_item) has none.
            View options = this.itemLayout.findViewById(free.pure.youtube.advanced.tuber.R.id.l2);
            if (options != null) {
                options.setVisibility(View.VISIBLE);
                BindingAdapters.bindClickListeners(options, item, itemRef, false);
            }
        }
    }
}
