/*
 * Shows a count, a total and the root's visibility from three nullable values. Each setter stores
 * its value and sets its own dirty bit (count 0x1, showEmpty 0x2, total 0x4). It then notifies its
 * property id and requests a rebind. invalidateAll sets 0x8, which stands for all three.
 * executeBindings takes and clears the bits under the lock and rewrites only the views whose own
 * bit, or 0x8, is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.host.nongp.R;

public class ItemBinding extends ItemBaseBinding
{
    /**
     * Maps the ivEmpty view id to slot 3, so mapBindings finds that view by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.ivEmpty, 3);
    }
    
    public ItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Slots: 0 is the root layout, 1 the count text, 2 the total text and 3 the ivEmpty image.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts)null, ItemBinding.sViewsWithIds));
    }
    
    private ItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
        this.countView.setTag((Object)null);
        this.totalView.setTag((Object)null);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, (Object)this);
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
            // 0x8 makes every mask in executeBindings (0x9, 0xA and 0xC) match.
            this.mDirtyFlags = 8L;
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
        final Integer count = this.count;
        final Boolean showEmpty = this.showEmpty;
        final Integer total = this.total;
        int countValue;
        // 0x9 means the count changed or a full rebind is pending; a null count unboxes to 0.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            countValue = ViewDataBinding.safeUnbox(count);
        }
        else {
            countValue = 0;
        }
        final long showEmptyDirty = dirtyFlags & 0xAL;
        int rootVisibility;
        if (showEmptyDirty != 0x0L) {
            // Null unboxes to false, so an unset showEmpty hides the root.
            final boolean showEmptyValue = ViewDataBinding.safeUnbox(showEmpty);
            if (showEmptyDirty != 0x0L) {
                if (showEmptyValue) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. showEmpty true shows the whole row; false or
            // null removes it from the layout.
            rootVisibility = showEmptyValue ? 0 : 8;
        }
        else {
            rootVisibility = 0;
        }
        final long totalDirty = 0xCL & dirtyFlags;
        int totalValue;
        boolean hasTotal;
        if (totalDirty != 0x0L) {
            // Example: a total of null or 0 gives totalValue 0 and hasTotal false, so the total
            // view is passed false for visibility while its text is still formatted from 0. A
            // total of 5 gives true and the text 5.
            totalValue = ViewDataBinding.safeUnbox(total);
            hasTotal = (totalValue != 0);
        }
        else {
            totalValue = 0;
            hasTotal = false;
        }
        // Root visibility is written only when its bit is set; the 0 from the other branch is
        // never applied.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            ViewUtilsKt.setFormattedText(this.countView, countValue, 0);
        }
        if (totalDirty != 0x0L) {
            ViewUtilsKt.setVisible((View)this.totalView, hasTotal);
            ViewUtilsKt.setFormattedText(this.totalView, totalValue, 0);
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Ids are 8 for count, 30 for showEmpty and 7 for total. Unknown ids return false and
        // change nothing.
        if (8 == variableId) {
            this.setCount((Integer)variable);
        }
        else if (30 == variableId) {
            this.setShowEmpty((Boolean)variable);
        }
        else {
            if (7 != variableId) {
                b = false;
                return b;
            }
            this.setTotal((Integer)variable);
        }
        return b;
    }
    
    @Override
    public void setShowEmpty(final Boolean showEmpty) {
        this.showEmpty = showEmpty;
        // The bit is set under the same lock executeBindings uses to clear it; requestRebind then
        // schedules the pass.
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }
    
    @Override
    public void setTotal(final Integer total) {
        this.total = total;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    public void setCount(final Integer count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }
}
