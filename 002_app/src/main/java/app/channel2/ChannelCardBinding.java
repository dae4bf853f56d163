/*
 * Binds a channel item to a card: thumbnail, title, video and subscriber counts, and a subscribe
 * label whose text and color follow the item's checked state. It also wires clicks and view tags
 * for the item. Each setter stores its input, marks a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs
 * changed.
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

import com.ixvonex.extractor.base.R;

import app.binding.handler.ItemClickListener;

import app.model2.ChannelItem2;

import app.ui.ViewUtilsKt;

public class ChannelCardBinding extends AbstractChannelCardBinding {
    /**
     * Bit 1 marks the item, 2 the position, 4 the click listener and 8 a full refresh; setters and
     * executeBindings change it under the object's lock.
     */
    public long dirtyFlags;

    public ChannelCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds six tagged views under root; their array slots decide which view each
        // field receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ChannelCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the layout, 1 the thumbnail, 2 the title, 3 the subscriber count, 4 the video
        // count and 5 the subscribe label. Zero observed fields are passed because the card
        // observes nothing.
        super(bindingComponent, root, 0, ((ImageView) bindings[1]), ((ConstraintLayout) bindings[0]), ((TextView) bindings[5]), ((TextView) bindings[3]), ((TextView) bindings[2]), ((TextView) bindings[4]));
        this.dirtyFlags = -1L;
        this.thumbnailView.setTag(((Object) null));
        this.itemLayout.setTag(((Object) null));
        this.subscribeView.setTag(((Object) null));
        this.subscriberCountView.setTag(((Object) null));
        this.titleView.setTag(((Object) null));
        this.videoCountView.setTag(((Object) null));
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set, but every mask in executeBindings includes it, so
            // the next pass rewrites every view.
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(ChannelItem2 item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setItemRef(ItemClickListener<ChannelItem2> itemRef) {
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
            this.setItem(((ChannelItem2) variable));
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

    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing together means a setter that runs mid-pass marks a fresh bit and
        // schedules another pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChannelItem2 item = this.item;
        int position = this.position;
        ItemClickListener<ChannelItem2> itemRef = this.itemRef;
        long itemFlags;
        String subscriberCount;
        String title;
        String subscribeText;
        int subscribeColor;
        boolean hasSubscriberCount;
        String image;
        String videoCount;
        boolean hasVideoCount;
        // Item values are read only when the item or full-refresh bit (mask 9) is set. For
        // example, setPosition(3) alone leaves flags at 2, so this branch is skipped and only the
        // tag block runs.
        if((0xfL & flags) != 0L && (itemFlags = flags & 9L) != 0L) {
            boolean subscribed;
            if(item != null) {
                subscriberCount = item.getSubscriberCount();
                title = item.getTitle();
                subscribed = item.isChecked();
                image = item.getImage();
                videoCount = item.getVideoCount();
            }
            else {
                subscriberCount = null;
                title = null;
                subscribed = false;
                image = null;
                videoCount = null;
            }
            if(itemFlags != 0L) {
                flags = subscribed ? flags | 0x20L | 128L : flags | 0x10L | 0x40L;
            }
            // A null or empty count gives length 0 and hides its view; "12" gives length 2 and
            // shows it.
            int subscriberCountLength = subscriberCount != null ? subscriberCount.length() : 0;
            subscribeText = subscribed ? "ВЫ ПОДПИСАНЫ" : "ПОДПИСАТЬСЯ";
            // The color resource is picked by the same checked state that picks the label text.
            subscribeColor = ViewDataBinding.getColorFromResource(this.subscribeView, subscribed ? com.ixvonex.extractor.host.nongp.R.color.color_hav_subscribed_to : com.ixvonex.extractor.host.nongp.R.color.color_not_to_subscribe_to);
            int videoCountLength = videoCount != null ? videoCount.length() : 0;
            hasSubscriberCount = subscriberCountLength > 0;
            hasVideoCount = videoCountLength > 0;
        }
        else {
            hasSubscriberCount = false;
            subscribeText = null;
            subscribeColor = 0;
            image = null;
            subscriberCount = null;
            title = null;
            videoCount = null;
            hasVideoCount = false;
        }
        // Tags depend on item and position (mask 0xb) and clicks on item and listener (mask 0xd),
        // so each is rebound only when one of its own inputs changed.
        long positionFlags = flags & 0xbL;
        long clickFlags = flags & 0xdL;
        if((flags & 9L) != 0L) {
            BindingAdapters.loadAvatar(this.thumbnailView, image);
            this.subscribeView.setTextColor(subscribeColor);
            TextViewBindingAdapter.setText(this.subscribeView, subscribeText);
            ViewUtilsKt.setVisible(this.subscriberCountView, hasSubscriberCount);
            TextViewBindingAdapter.setText(this.subscriberCountView, subscriberCount);
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewUtilsKt.setVisible(this.videoCountView, hasVideoCount);
            TextViewBindingAdapter.setText(this.videoCountView, videoCount);
        }

        if(clickFlags != 0L) {
            BindingAdapters.bindClickListeners(this.itemLayout, item, itemRef, false);
            BindingAdapters.bindClickListeners(this.subscribeView, item, itemRef, false);
        }

        // The layout's tags record both position and item, so they must be reset whenever either
        // changes.
        if(positionFlags != 0L) {
            ViewUtilsKt.setTags(this.itemLayout, null, Integer.valueOf(position), item);
        }

    }
}
