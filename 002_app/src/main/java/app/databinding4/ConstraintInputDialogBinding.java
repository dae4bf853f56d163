/*
 * Concrete binding for an input dialog layout: mapBindings fills a six-slot array, five slots go
 * to InputDialogBinding and the ConstraintLayout root is kept here. It declares no variables and
 * observes no fields, so a rebind only clears the dirty flag and callers drive the views directly.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

public class ConstraintInputDialogBinding extends InputDialogBinding {

    /**
     * Maps view ids to binding slots 1 to 5, which the constructor passes on as name text, avatar,
     * input, button and divider; slot 0 is the root and has no entry.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.zy, 1);
        viewIdMap.put(R.id.la, 2);
        viewIdMap.put(R.id.gh, 3);
        viewIdMap.put(R.id.a0j, 4);
        viewIdMap.put(R.id.a09, 5);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public ConstraintInputDialogBinding(androidx.databinding.DataBindingComponent component,
                                        View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIdMap));
    }

    private ConstraintInputDialogBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (EditText) bindings[3],
                (CircleImageView) bindings[2],
                (TextView) bindings[1],
                (Button) bindings[4],
                (View) bindings[5]
        );
        // -1 marks every bit dirty until invalidateAll below narrows it to the single full-rebind
        // bit 0x1 and requests a rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the same instance be
        // retrieved later from the view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
