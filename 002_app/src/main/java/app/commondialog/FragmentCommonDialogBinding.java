/*
 * Keeps the common dialog's four views in step with its view model. The constructor wires both
 * buttons to one click handler, and setVariable stores the view model and requests a rebind.
 * executeBindings reads the four LiveData texts into the views and registers them, so a later text
 * change reaches onFieldChange and marks its bit for the next rebind.
 */
package app.commondialog;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvonex.page.dialog_business.common.CommonDialogViewModel;

import free.pure.youtube.advanced.tuber.R;

/**
 * Binds the common dialog (fragment_common_dialog): its title, message and the two buttons' texts
 * from the view model, a button shown only with its text; both buttons click through the view
 * model. Dirty bits: 1-8 the four texts, 16 the view model.
 */
public class FragmentCommonDialogBinding extends ViewDataBinding {
    /**
     * Maps layout ids to slots in the array mapBindings returns: title to slot 1, message to 2,
     * and the two buttons to 3 and 4, as the constructor casts them.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.common_dialog_title, 1);
        VIEWS_WITH_IDS.put(R.id.common_dialog_message, 2);
        VIEWS_WITH_IDS.put(R.id.zm, 3);
        VIEWS_WITH_IDS.put(R.id.zn, 4);
    }

    public final TextView title;
    public final TextView message;
    public final Button negative;
    public final Button positive;
    private CommonDialogViewModel viewModel;
    /**
     * Starts at -1 so every bit counts as dirty before the first rebind.
     */
    private long dirtyFlags = -1L;

    public FragmentCommonDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private FragmentCommonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, numbered 0 to 3, one for each LiveData text that bindText
        // registers.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        title = (TextView) bindings[1];
        message = (TextView) bindings[2];
        negative = (Button) bindings[3];
        positive = (Button) bindings[4];
        // One listener serves both buttons, and the view model receives the clicked view. A click
        // before a view model is set does nothing.
        View.OnClickListener click = view -> {
            if (viewModel != null) {
                viewModel.onClick(view);
            }
        };
        negative.setOnClickListener(click);
        positive.setOnClickListener(click);
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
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
            // 31 sets the bits 1 through 16, the four texts and the view model, so the next rebind
            // redoes everything.
            dirtyFlags = 31L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (33 != variableId) {
            return false;
        }
        viewModel = (CommonDialogViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(33);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field ids 0 to 3 become bits 1, 2, 4 or 8; for example, a change to the negative
            // text (field 2) sets bit 4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Every view is rebound on each pass whatever bits are set, so the flags only decide
        // whether a rebind is pending.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        CommonDialogViewModel vm = viewModel;
        bindText(0, vm == null ? null : vm.getTitle(), title, false);
        bindText(1, vm == null ? null : vm.getMessage(), message, false);
        bindText(2, vm == null ? null : vm.getNegativeText(), negative, true);
        bindText(3, vm == null ? null : vm.getPositiveText(), positive, true);
    }

    private void bindText(int fieldId, LiveData<String> text, TextView view, boolean hideWhenEmpty) {
        // Registering replaces the LiveData this field id watched before, so a new view model's
        // texts are observed and the old ones dropped; a null text unregisters the field.
        updateLiveDataRegistration(fieldId, text);
        String value = text == null ? null : text.getValue();
        view.setText(value);
        if (hideWhenEmpty) {
            // A button whose text is null or "" is GONE, and one with text is VISIBLE; the title
            // and message stay visible even when empty.
            view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
