/*
 * Abstract binding for an account-manager screen. The constructor keeps an avatar ImageView and
 * title and subtitle TextViews, and the view model, item count and layout-params callback are
 * public fields that the subclass setters fill before a rebind.
 */
package account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.account_impl.page.account_manager.AccountManagerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AccountManagerBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public Integer count;
    public Function1<FlexboxLayout.LayoutParams, Unit> layoutParamsListener;
    public final TextView subtitleView;
    public final TextView titleView;
    public AccountManagerViewModel viewModel;

    public AccountManagerBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.avatarView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
