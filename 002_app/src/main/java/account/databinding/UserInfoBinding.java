/*
 * Abstract binding for a user-info row. The constructor keeps an avatar ImageView, a name TextView
 * and a subtitle TextView, and a public UserInfoViewModel field is set by the subclass.
 */
package account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.account_impl.page.user_info.UserInfoViewModel;

public abstract class UserInfoBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subtitleView;
    public UserInfoViewModel viewModel;

    public UserInfoBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.avatarView = imageView;
        this.nameView = textView;
        this.subtitleView = textView2;
    }
}
