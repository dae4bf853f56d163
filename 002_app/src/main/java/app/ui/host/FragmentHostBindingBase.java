package app.ui.host;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.page.contract.FragmentPage;

import h1.p_2;

/**
 * Binding for a layout whose root is a FrameLayout. Subclasses store model and detail in their
 * setters.
 */
public abstract class FragmentHostBindingBase extends ViewDataBinding {
  public final FrameLayout root;

  public FragmentPage model;

  public p_2 detail;

  public FragmentHostBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setModel(FragmentPage model);

  public abstract void setDetail(p_2 detail);
}
