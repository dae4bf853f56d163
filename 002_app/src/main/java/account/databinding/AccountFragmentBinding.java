/*
 * Abstract binding base that forwards its first three arguments to ViewDataBinding and does not
 * keep the FragmentContainerView it receives.
 */
package account.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class AccountFragmentBinding extends ViewDataBinding {
    public AccountFragmentBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
    }
}
