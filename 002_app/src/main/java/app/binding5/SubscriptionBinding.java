/*
 * Abstract base for a binding over a single FrameLayout container, holding the FragmentManager
 * presenter and SubscriptionViewModel variables that a subclass sets and binds.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.ixvonex.module.subscription_impl.subscription.SubscriptionViewModel;

public abstract class SubscriptionBinding extends ViewDataBinding {
  public final FrameLayout container;

  public FragmentManager mPresenter;

  public SubscriptionViewModel mViewModel;

  public SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
