/*
 * Abstract data-binding base for a layout with a FrameLayout container: the constructor keeps that
 * container, while the view-model and FragmentManager fields stay unset here for a subclass or
 * caller to fill.
 */
package account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.account_impl.page.account_entrance.AccountEntranceViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class AccountEntranceBinding extends ViewDataBinding {
    public final FrameLayout container;
    public AccountEntranceViewModel viewModel;
    public FragmentManager presenter;

    public AccountEntranceBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.container = frameLayout;
    }
}
