/*
 * Abstract base binding whose only field is the SubscriptionNotLoginViewModel variable; of its
 * constructor arguments, only the component, root and field count reach ViewDataBinding.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.subscription_impl.wrapper.login.SubscriptionNotLoginViewModel;

public abstract class SubscriptionNotLoginBinding extends ViewDataBinding {

  public SubscriptionNotLoginViewModel viewModel;

  public SubscriptionNotLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptySubscription, TextView emptySubscriptionTip_1, TextView emptySubscriptionTip_2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
