/*
 * Binds a nullable Boolean to the visibility of the root ConstraintLayout: true shows it, while
 * false or null hides it with GONE. setVisible stores the flag and sets bit 0x2, invalidateAll
 * sets 0x10, and executeBindings acts when either bit is set. The other child views are passed to
 * the base constructor, but nothing here binds data to them.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import state.ViewState;

public class ToggleLayoutBinding extends ToggleBaseBinding {

    /**
     * Maps three view ids to binding slots 1 to 3 so mapBindings can find those views. Slot 0 is
     * the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lo, 1);
        sViewsWithIds.put(R.id.zy, 2);
        sViewsWithIds.put(R.id.zb, 3);
    }

    public long dirtyFlags = -1L;

    public final ConstraintLayout root;

    public ToggleLayoutBinding(DataBindingComponent component, View view) {
        // Four slots: the root plus the three ids listed in sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ToggleLayoutBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Marks the binding fully dirty so the first executeBindings sets the root's visibility.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variables other than visibility are accepted but not bound in this layout; they are only type-checked.
        if (8 == variableId) {
            java.lang.Integer iconState = (java.lang.Integer) variable;
        }
        else if (30 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            ViewState state = (ViewState) variable;
        }
        else if (27 == variableId) {
            java.lang.Integer button = (java.lang.Integer) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVisible call during the
            // pass sets 0x2 again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean visible = this.visible;

        int visibleViewVISIBLEViewGONE = 0;
        boolean boolean0 = false;
        if ((dirtyFlags & 0x12L) != 0) {
            // safeUnbox turns a null Boolean into false. Example: setVisible(null) sets 0x2, and
            // 0x2 & 0x12 is nonzero, so boolean0 is false and the root becomes GONE.
            boolean0 = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x12L) != 0) {
                if (boolean0) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            visibleViewVISIBLEViewGONE = boolean0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.root.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
}
