/*
 * Abstract binding for the not-logged-in page with no bound views, only a viewModel slot.
 */
package app.userassets.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.user_assets_impl.page.not_login.NotLoginViewModel;

public abstract class NotLoginBinding extends ViewDataBinding {
  public NotLoginViewModel viewModel;

  public NotLoginBinding(Object obj, View view, int i) {
    super(obj, view, i);
  }
}
