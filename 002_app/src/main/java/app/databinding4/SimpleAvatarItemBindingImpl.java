/*
 * Binding for the simple avatar row that only maps views. mapBindings locates the three views
 * once, and there are no variables or observed fields, so a binding pass has nothing to apply.
 * mDirtyFlags only tracks whether a pass is pending: invalidateAll sets 0x1 and executeBindings
 * clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

public class SimpleAvatarItemBindingImpl extends SimpleAvatarItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // The avatar and name views are found by id and placed in slots 1 and 2; slot 0 is the
        // root layout.
        sViewsWithIds.put(R.id.la, 1);
        sViewsWithIds.put(com.ixvonex.extractor.base.R.id.text, 2);
    }

    public SimpleAvatarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private SimpleAvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero local field slots, since nothing is observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Reports every variable id as handled, though no value is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings turns false after the first
        // bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
