/*
 * Abstract binding base that holds a public LoginViewModel field and forwards its constructor
 * arguments.
 */
package account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.account_impl.page.login.LoginViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    public LoginViewModel viewModel;

    public LoginBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
