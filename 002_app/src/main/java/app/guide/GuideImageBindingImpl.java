/*
 * Connects a guide screen to a GuideViewModel. A click on the button container goes through a
 * PositionClickListener to onItemClick, which calls onNextOrStart when a view model is set.
 * Construction maps six views, keeps the root layout and button container, registers this binding
 * as the root's tag, creates the listener and calls invalidateAll. Pending work lives in a long
 * mask guarded by this object's monitor: invalidateAll and setViewModel mark it and request a
 * rebind, and executeBindings consumes it.
 */
package app.guide;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.module.guide_impl.guide.GuideViewModel;

import free.pure.youtube.advanced.tuber.R;

/*R - free.pure.youtube.advanced.tuber*/
public class GuideImageBindingImpl extends GuideImageBinding implements PositionClickListener.OnItemClickListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 of the bindings array come from these ids, and the protected constructor
        // casts them in that order.
        sViewsWithIds.put(R.id.u9, 4);
        sViewsWithIds.put(R.id.u_, 5);
        sViewsWithIds.put(R.id.u8, 3);
        sViewsWithIds.put(R.id.lj, 2);
    }

    public final ConstraintLayout rootLayout;
    public final LinearLayout buttonContainer;
    public final View.OnClickListener clickListener;

    /**
     * -1 sets every bit, so hasPendingBindings is true from creation until the first
     * executeBindings clears the mask.
     */
    public long dirtyFlags = -1;

    public GuideImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one more than the highest slot read, 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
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
            // Overwrites the mask with 0x2 instead of ORing, which is enough because 0x2 is the
            // only bit executeBindings tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // position and v are not used. With a null view model the click is ignored.
        GuideViewModel vm = viewModel;
        if (vm != null) {
            vm.onNextOrStart();
        }
    }

    public void setViewModel(@Nullable GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 records the new view model, and requestRebind then schedules executeBindings.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false to show that this binding does not hold that variable. A
        // wrong-typed value throws ClassCastException.
        if (33 == variableId) {
            setViewModel((GuideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field triggers a rebind, which matches the local field
        // count of 0 passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock so a concurrent invalidateAll is
            // not lost between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only when bit 2 is set, which invalidateAll() sets. A view model change
        // alone does not reattach it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonContainer.setOnClickListener(clickListener);
        }
    }

    protected GuideImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[1];
        this.buttonContainer.setTag(null);
        // Tagging the root with this binding under the dataBinding id lets the binding be found
        // from the view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Built before invalidateAll so the listener is non-null when the first executeBindings
        // attaches it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
