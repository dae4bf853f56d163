/*
 * Abstract binding for the logged-in page: it holds two included bindings (an error view and a
 * loading view), two frame containers and a SwipeRefreshLayout, plus the viewModel and presenter
 * variables that a subclass fills in. The constructor stores each view and registers both included
 * bindings as contained in this one.
 */
package app.userassets.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;

import com.ixvonex.module.user_assets_impl.page.have_login.HaveLoginViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class HaveLoginBinding extends ViewDataBinding {
  public final ActionItemBinding errorView;
  public final FrameLayout loadingContainer;
  public final FrameLayout errorContainer;
  public final VisibilityBindingBase loadingView;
  public final SwipeRefreshLayout refreshLayout;
  public HaveLoginViewModel viewModel;
  /**
   * Not set here; HaveLoginBindingImpl passes it to showFragment as the manager for the fragment
   * shown in errorContainer.
   */
  public FragmentManager presenter;

  public HaveLoginBinding(Object obj, View view, int i, ActionItemBinding actionItemBinding,
      FrameLayout frameLayout, FrameLayout frameLayout2, VisibilityBindingBase visibilityBindingBase,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(obj, view, i);
    this.errorView = actionItemBinding;
    // Link the included binding back to this one
    setContainedBinding(actionItemBinding);
    this.loadingContainer = frameLayout;
    this.errorContainer = frameLayout2;
    this.loadingView = visibilityBindingBase;
    // Same registration for the loading view, so both included bindings are tied to this one.
    setContainedBinding(visibilityBindingBase);
    this.refreshLayout = swipeRefreshLayout;
  }
}
