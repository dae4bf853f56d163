/*
 * Each setter stores its value, sets its own dirty bit, announces the property and requests a
 * rebind; executeBindings then takes and clears the bits under the lock and updates only the views
 * whose bit is set. Bits are 0x1 count, 0x2 total, 0x4 item and 0x8 showEmpty; the lock keeps a
 * setter on another thread from losing its bit while the flags are being read.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewUtilsKt;

import listener.ViewClickListener;

/**
 * Binds layout_error_view: its message (count, variable errorText), the retry button's text (total,
 * retryText) and click (item, retryClick), shown while showEmpty (showError) is true.
 */
public class ErrorViewBinding extends ActionItemBinding implements View.OnClickListener
{
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ErrorViewBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings finds the layout's three tagged views: 0 the root layout, 1 the message
        // text, 2 the retry button.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, (ViewDataBinding.IncludedLayouts)null, null));
    }

    private ErrorViewBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 0, (Button)bindings[2], null, (TextView)bindings[1]);
        // -1 marks every bit dirty until invalidateAll below narrows it to the invalidate-all bit.
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)bindings[0]).setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.descriptionView.setTag((Object)null);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any setter or invalidateAll has left a bit unapplied.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the invalidate-all flag and passes every mask below.
            this.mDirtyFlags = 16L;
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
        if ((dirtyFlags & 0x11L) != 0x0L) {
            // safeUnbox turns a null Integer into 0, so an unset count still writes a value.
            ViewUtilsKt.setFormattedText(this.descriptionView, ViewDataBinding.safeUnbox(this.count), 0);
        }
        // Example: after setTotal alone the flags are 0x2, so only this block runs and the message
        // and visibility stay as they were.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            ViewUtilsKt.setFormattedText(this.actionButton, ViewDataBinding.safeUnbox(this.total), 0);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            // With no item the button gets no listener at all, rather than one that would do
            // nothing.
            this.actionButton.setOnClickListener(this.item == null ? null : this);
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            // Null or false gives GONE.
            this.rootLayout.setVisibility(ViewDataBinding.safeUnbox(this.showEmpty) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(final View view) {
        // Read once into a local so the null check and the call see the same listener.
        final ViewClickListener item = this.item;
        if (item != null) {
            item.onViewClick(view);
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 9 errorText, 27 retryText, 26 retryClick, 31 showError.
        if (9 == variableId) {
            this.setCount((Integer)variable);
        }
        else if (27 == variableId) {
            this.setTotal((Integer)variable);
        }
        else if (26 == variableId) {
            this.setItem((ViewClickListener)variable);
        }
        else if (31 == variableId) {
            this.setShowEmpty((Boolean)variable);
        }
        else {
            // Unknown ids change nothing and return false.
            return false;
        }
        return true;
    }

    @Override
    public void setCount(final Integer count) {
        this.count = count;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 9 is the same id setVariable maps to this property, so observers of it are told of the
        // change.
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTotal(final Integer total) {
        this.total = total;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setItem(final ViewClickListener item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setShowEmpty(final Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
}
