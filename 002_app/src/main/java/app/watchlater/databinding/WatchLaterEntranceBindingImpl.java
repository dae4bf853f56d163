/*
 * Data binding for the watch-later entrance view. It sets the title text from the view model and
 * puts a click listener on the root that runs the view model's click action. Pending work is
 * tracked in dirtyFlags: bit 1 marks a new view model and bit 2 a full invalidate. executeBindings
 * reads and clears those bits under the lock, then updates only the views they cover.
 */
package app.watchlater.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.wacth_later_impl.page.watch_later_entrance.WatchLaterEntranceViewModel;

import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

import ui.watchlater.WatchLaterClickListener;
import ui.watchlater.WatchLaterClickListener.ClickHost;

public class WatchLaterEntranceBindingImpl extends WatchLaterEntranceBinding implements ClickHost {
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 and 1, the root and the title, are not
     * in this map; their tags are cleared after mapping.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_secondary, 2);
        sViewsWithIds.put(R.id.image_primary, 3);
        sViewsWithIds.put(R.id.text_secondary, 4);
    }

    public WatchLaterEntranceBindingImpl(DataBindingComponent directBindingComponent, View root) {
        // mapBindings fills five slots from the view tree, matching the indices read in the
        // private constructor.
        this(directBindingComponent, root, ViewDataBinding.mapBindings(directBindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private WatchLaterEntranceBindingImpl(DataBindingComponent directBindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are the two images, 4 the secondary text, and 1 the title that the parent
        // keeps as titleText.
        super(directBindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        // Stores this binding on the root view under the dataBinding tag id.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // onClick later receives event id 1 from this listener; the method does not read it.
        this.clickListener = new WatchLaterClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 drives the click listener and also matches the title mask 3, so the next pass
            // rebinds both.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setViewModel(WatchLaterEntranceViewModel watchLaterEntranceViewModel) {
        this.viewModel = watchLaterEntranceViewModel;
        synchronized (this) {
            // Bit 1 covers only the title, so binding a new view model leaves the click listener
            // as it is.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 33, the view model, is accepted; other ids return false and change
        // nothing.
        if (33 != variableId) {
            return false;
        }
        setViewModel((WatchLaterEntranceViewModel) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchLaterEntranceViewModel viewModel = this.viewModel;
        // Mask 3 matches if either bit is set. Example: after setViewModel alone the flags are 1,
        // so the title is rewritten but the listener is not. With no view model the title stays
        // null and the text is cleared.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            title = viewModel.getTitle();
        }
        if ((dirtyFlags & 2) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            this.titleText.setText(title);
        }
    }

    /**
     * Reads the view model at click time, so a click uses whichever model is bound then. A null
     * model or a null action does nothing.
     */
    public final void onClick(int eventId) {
        WatchLaterEntranceViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            if (viewModel.getClickAction() != null) viewModel.getClickAction().invoke();
        }
    }
}
