/*
 * Abstract binding that keeps its icon ImageView and the PolicyViewModel bound to it.
 */
package app.binding.me;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.me_impl.policy.PolicyViewModel;

public abstract class PolicyFragmentBinding extends ViewDataBinding {
    public final ImageView icon;
    public PolicyViewModel viewModel;

    public PolicyFragmentBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.icon = imageView;
    }
}
