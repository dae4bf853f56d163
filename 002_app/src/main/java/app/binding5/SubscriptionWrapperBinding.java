/*
 * Abstract base binding over a single FrameLayout container, holding the
 * SubscriptionWrapperViewModel and FragmentManager presenter variables that
 * SubscriptionWrapperBindingImpl sets and binds.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.ixvonex.module.subscription_impl.wrapper.SubscriptionWrapperViewModel;

public abstract class SubscriptionWrapperBinding extends ViewDataBinding {

  public SubscriptionWrapperViewModel viewModel;

  public FragmentManager presenter;

  public final FrameLayout container;

  public SubscriptionWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
