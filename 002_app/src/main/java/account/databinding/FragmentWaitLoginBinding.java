package account.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.account_impl.page.wait_login.WaitLoginViewModel;

/**
 * Binding of fragment_wait_login, the signed-out account entrance (default avatar and the sign-in
 * prompt, both fixed in the layout); it takes the view model (33) and binds nothing from it.
 */
public class FragmentWaitLoginBinding extends ViewDataBinding {
    public WaitLoginViewModel viewModel;

    public FragmentWaitLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 33) {
            return false;
        }
        viewModel = (WaitLoginViewModel) variable;
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
