/*
 * Shows or hides a single root layout from one nullable Boolean. setVisible stores the value, sets
 * bit 0x1, notifies property id 32 and requests a rebind. invalidateAll sets 0x2 for a full
 * rebind. executeBindings clears the bits under the lock. When either bit is set, it applies
 * VISIBLE for true, and GONE for false or null.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.extractor.base.R;

public class VisibilityBinding extends VisibilityBindingBase
{
    public long mDirtyFlags;
    
    public VisibilityBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings has one slot, the root layout, which is handed straight to the base class.
        super(dataBindingComponent, view, 0, (ConstraintLayout)ViewDataBinding.mapBindings(dataBindingComponent, view, 1, (ViewDataBinding.IncludedLayouts)null, (SparseIntArray)null)[0]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full rebind always writes the visibility.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean visible = this.visible;
        final long visibleDirty = dirtyFlags & 0x3L;
        // Stays 0 (View.VISIBLE) unless the value unboxes to false. Null unboxes to false and
        // becomes 8 (View.GONE).
        int visibility = 0;
        if (visibleDirty != 0x0L) {
            final boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if (visibleDirty != 0x0L) {
                if (visibleValue) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (!visibleValue) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.rootLayout.setVisibility(visibility);
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        final boolean b = true;
        // 32 is the id of the visible variable. Other ids return false.
        if (32 == variableId) {
            this.setVisible((Boolean)variable);
        }
        else {
            return false;
        }
        return b;
    }
    
    @Override
    public void setVisible(final Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }
}
