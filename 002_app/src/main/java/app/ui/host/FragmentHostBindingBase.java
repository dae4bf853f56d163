/*
 * Abstract binding for a layout with a single FrameLayout holder, exposing a FragmentPage model
 * and a FragmentManager as bindable variables whose setters subclasses implement.
 */
package app.ui.host;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.page.contract.FragmentPage;

import androidx.fragment.app.FragmentManager;

public abstract class FragmentHostBindingBase extends ViewDataBinding {
  public final FrameLayout holder;

  public FragmentPage model;

  public FragmentManager detail;

  public FragmentHostBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout holder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holder = holder;
  }

  public abstract void setModel(FragmentPage model);

  public abstract void setDetail(FragmentManager detail);
}
