/*
 * Ties a guide layout with a title text to a GuideViewModel, so that tapping the button container
 * calls onNextOrStart. The constructor maps seven views, keeps the root layout and button
 * container, tags the root with this binding, creates one PositionClickListener and calls
 * invalidateAll. A long dirty mask, synchronized on this, holds pending work: invalidateAll sets
 * 0x2, setViewModel ORs in 0x1, and executeBindings clears the mask and attaches the listener only
 * for 0x2.
 */
package app.guide;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.click.PositionClickListener;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.module.guide_impl.guide.GuideViewModel;

import free.pure.youtube.advanced.tuber.R;

/*R - free.pure.youtube.advanced.tuber*/
public class GuideTextBindingImpl extends GuideTextBinding implements PositionClickListener.OnItemClickListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // z8 fills slot 2, the TextView passed last to the superclass. The other four ids fill
        // slots 3 to 6: the icon and three views.
        sViewsWithIds.put(R.id.u9, 5);
        sViewsWithIds.put(R.id.u_, 6);
        sViewsWithIds.put(R.id.u8, 4);
        sViewsWithIds.put(R.id.lj, 3);
        sViewsWithIds.put(R.id.z8, 2);
    }


    public final ConstraintLayout rootLayout;
    public final LinearLayout buttonContainer;
    public final View.OnClickListener clickListener;

    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces it with 2, so the
     * first executeBindings attaches the click listener.
     */
    public long dirtyFlags = -1;


    public GuideTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot index, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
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
            // Assigning 0x2 outright is enough because executeBindings tests no other bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The field is copied to a local so the null check and the call use one reference.
        // position and v are ignored.
        GuideViewModel vm = viewModel;
        if (vm != null) {
            vm.onNextOrStart();
        }
    }

    public void setViewModel(@Nullable GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1 is never tested in executeBindings, so setting a view model causes a rebind pass
            // that leaves the views unchanged.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 33 is handled. Other ids return false, and a non-GuideViewModel value for 33
        // fails the cast.
        if (33 == variableId) {
            setViewModel((GuideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the local field count is 0, so this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and clear are made under one lock so a flag set concurrently survives to
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonContainer.setOnClickListener(clickListener);
        }
    }


    protected GuideTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                   Object[] bindings) {
        // The local field count is 0. Slot 2, the title, goes last, after the icon and three views
        // from slots 3 to 6.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[1];
        this.buttonContainer.setTag(null);
        // Storing this binding on the root under the dataBinding id makes it retrievable from that
        // view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Must exist before invalidateAll, whose rebind attaches it to the button container.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
