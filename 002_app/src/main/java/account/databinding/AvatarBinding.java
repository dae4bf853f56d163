/*
 * Abstract binding base that holds a public AvatarViewModel field and passes its constructor
 * arguments to ViewDataBinding.
 */
package account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.account_impl.page.avatar.AvatarViewModel;

public abstract class AvatarBinding extends ViewDataBinding {
    public AvatarViewModel viewModel;

    public AvatarBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
