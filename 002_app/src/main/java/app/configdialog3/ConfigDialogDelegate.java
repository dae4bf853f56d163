package app.configdialog3;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.configdialog.ui.ConfigDialogClickListener;
import com.ixvonex.module.config_dialog_impl.config.Content;
import com.ixvonex.module.config_dialog_impl.config_dialog.ConfigDialogViewModel;

/**
 * Binds fragment_config_dialog to the dialog's view model: the content's title, text and button.
 * Slot 0 is the root; the views carry the binding tags 1 to 6.
 */
public class ConfigDialogDelegate extends ConfigDialogBinding implements ConfigDialogClickListener.ConfigDialogHost {
    /**
     * Starts at -1 so every bit is dirty until the first rebind.
     */
    private long dirtyFlags = -1;

    public ConfigDialogDelegate(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ConfigDialogDelegate(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6], (View) bindings[4]);
        // The tags mapBindings used to find the views are cleared.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The action row (its icon and text) runs the content's action.
        View.OnClickListener action = new ConfigDialogClickListener(this, ConfigDialogClickListener.ACTION_TYPE_ACTION);
        actionIcon.setOnClickListener(action);
        actionText.setOnClickListener(action);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable ConfigDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 33 is the view model variable id that setVariable accepts.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 != variableId) {
            return false;
        }
        setViewModel((ConfigDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The content is set before the view is bound and stays; without a button the action row is
     * hidden.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        Content content = viewModel == null ? null : viewModel.getContent().getValue();
        if (content == null) {
            return;
        }
        titleText.setText(content.getTitle());
        subtitleText.setText(content.getText());
        actionText.setText(content.getButton());
        int actionVisibility = TextUtils.isEmpty(content.getButton()) ? View.GONE : View.VISIBLE;
        divider.setVisibility(actionVisibility);
        actionIcon.setVisibility(actionVisibility);
        actionText.setVisibility(actionVisibility);
    }
}
