/*
 * Binds a guide layout so that a tap on its button container calls onNextOrStart on the current
 * GuideViewModel. The constructor maps six views, keeps the root layout and the button container,
 * tags the root with this binding, creates one PositionClickListener and calls invalidateAll. A
 * long dirty mask, guarded by synchronizing on this, records pending work: invalidateAll sets it
 * to 0x2, setViewModel ORs in 0x1, and executeBindings takes and clears it.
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
public class GuideIconBindingImpl extends GuideIconBinding implements PositionClickListener.OnItemClickListener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 5 of the bindings array that the protected constructor reads.
        sViewsWithIds.put(R.id.u9, 4);
        sViewsWithIds.put(R.id.u_, 5);
        sViewsWithIds.put(R.id.u8, 3);
        sViewsWithIds.put(R.id.lj, 2);
    }


    public final ConstraintLayout rootLayout;
    public final LinearLayout buttonContainer;
    public final View.OnClickListener clickListener;

    /**
     * -1 sets every bit, so a bind is pending from creation until the constructor's invalidateAll
     * narrows the mask to 0x2.
     */
    public long dirtyFlags = -1;


    public GuideIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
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
            // Assigned rather than ORed, because 0x2 is the only bit that executeBindings tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View v) {
        // position and v are unused. When no view model is set, the click does nothing.
        GuideViewModel vm = viewModel;
        if (vm != null) {
            vm.onNextOrStart();
        }
    }

    public void setViewModel(@Nullable GuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings never tests 0x1, so a new view model schedules a rebind pass that
            // changes no views.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value for id 33 that is not a GuideViewModel fails the
        // cast.
        if (33 == variableId) {
            setViewModel((GuideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and reset under one lock so a flag set concurrently is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonContainer.setOnClickListener(clickListener);
        }
    }

    protected GuideIconBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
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
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Created before invalidateAll so the listener exists when the first executeBindings
        // attaches it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
}
