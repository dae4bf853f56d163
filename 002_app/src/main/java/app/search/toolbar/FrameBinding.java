/*
 * Abstract binding for a layout whose single FrameLayout container hosts a fragment; it keeps the
 * FragmentManager used to show that fragment and the SearchFilterEntity that supplies its class.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.search.filter.SearchFilterEntity;

import androidx.fragment.app.FragmentManager;

@SuppressWarnings("unchecked")
public abstract class FrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  public FragmentManager callbacks;

  public SearchFilterEntity viewModel;

  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
