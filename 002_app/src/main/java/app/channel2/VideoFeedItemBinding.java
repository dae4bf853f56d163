package app.channel2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.fragment.BindingAdapters;
import app.binding.handler.ItemClickListener;
import app.model2.VideoItem2;
import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;

/**
 * Binds one video feed row (layout_video_feed_item): thumbnail, title, channel avatar, name and views,
 * the options and download icons and the watch progress. Dirty bits: 1 is item, 2 is position, 4 is the click
 * listener and 8 is the first bind.
 */
public class VideoFeedItemBinding extends AbstractStatusItemBinding {
    public long dirtyFlags;

    public VideoFeedItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private VideoFeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the layout root, 1 the options icon, 2 the avatar, 3 the download icon, 4 the
        // thumbnail, 5 the progress bar, 6 the title and 7 the channel name.
        super(bindingComponent, root, 0, ((ImageView) bindings[1]), ((ImageView) bindings[2]), ((ImageView) bindings[3]), ((ImageView) bindings[4]), ((ConstraintLayout) bindings[0]), ((ProgressBar) bindings[5]), ((TextView) bindings[6]), ((TextView) bindings[7]));
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.thumbView.setTag(null);
        this.itemLayout.setTag(null);
        this.progressBar.setTag(null);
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
            BindingAdapters.loadAvatar(this.avatarView, item != null ? item.getChannelIcon() : null);
            TextViewBindingAdapter.setText(this.titleView, item != null ? item.getTitle() : null);
            // The subtitle joins the channel and the views with a middle dot, e.g. "Ann · 1.2M views".
            TextViewBindingAdapter.setText(this.subtitleView, item != null ? item.getChannelName() + " \u00b7 " + item.getViewCount() : null);
            ViewUtilsKt.setVisible(this.badgeView, item != null && item.isWatchLaterVisible());
            ViewUtilsKt.setVisible(this.progressBar, item != null && item.hasWatchProgress());
            this.progressBar.setProgress(item != null ? item.getPercentWatched() : 0);
        }
        // 0xd is item | listener | initial bind; the row, its options, avatar and download icons
        // each pass themselves to the listener, which tells them apart by id.
        if((flags & 0xdL) != 0L) {
            BindingAdapters.bindClickListeners(this.itemLayout, item, itemRef, true);
            BindingAdapters.bindClickListeners(this.iconView, item, itemRef, false);
            BindingAdapters.bindClickListeners(this.avatarView, item, itemRef, false);
            BindingAdapters.bindClickListeners(this.badgeView, item, itemRef, false);
        }
    }
}
