/*
 * Binds a LikeEntranceViewModel to the like entrance layout. Pending work lives in dirtyFlags,
 * guarded by synchronized(this): bit 1 means the view model changed and bit 2 means a full rebind.
 * Setters set bits and request a rebind. executeBindings takes and clears the bits, sets the title
 * from getLikeNumText and attaches the click listener.
 */
package app.like.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.like.LikeClickListener;

import com.ixvonex.module.like_impl.page.entrance.LikeEntranceViewModel;

import free.pure.youtube.advanced.tuber.R;

public class LikeEntranceBindingImpl extends LikeEntranceBindingBase implements LikeClickListener.Owner {

    /**
     * Maps child ids to slots 2 to 4 of the bindings array; the root and the title fill slots 0
     * and 1 through their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        VIEW_INDICES.put(R.id.icon_view, 2);
        VIEW_INDICES.put(R.id.image_view, 3);
        VIEW_INDICES.put(R.id.content_view, 4);
    }

    public LikeEntranceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the length of the bindings array, one slot for each index from 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDICES));
    }

    private LikeEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]);
        this.dirtyFlags = -1;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so that it can be found again from that view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Created before invalidateAll so that the first executeBindings has a listener to attach.
        clickListener = new LikeClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright; 2 alone still passes the mask-3 test, so a full rebind sets both
            // the title and the listener.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setViewModel(LikeEntranceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: from flags 0 this gives 1, so 1 & 3 rebinds the title, while 1 & 2 is 0 and
            // the listener is left alone.
            dirtyFlags |= 1L;
        }
        // 33 is the same variable id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (33 == variableId) {
            setViewModel((LikeEntranceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setViewModel call made during binding leaves fresh
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        LikeEntranceViewModel viewModel = this.viewModel;
        String titleVie = null;
        long flagsReaction = 0L;
        // With a null view model the title stays null, and null is still passed to the adapter.
        if ((dirtyFlags & 3L) != flagsReaction && viewModel != null) {
            titleVie = viewModel.getLikeNumText();
        }
        if ((dirtyFlags & 2L) != flagsReaction) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 3L) != flagsReaction) {
            TextViewBindingAdapter.setText(this.titleView, titleVie);
        }
    }
}
