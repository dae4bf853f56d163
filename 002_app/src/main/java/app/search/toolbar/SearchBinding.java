/*
 * Abstract binding for a search screen whose FrameLayout container hosts tab fragments; it keeps
 * the FragmentManager used to switch them and the SearchViewModel that supplies the search text
 * and fragment classes.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.search_impl.search.SearchViewModel;

import androidx.fragment.app.FragmentManager;

@SuppressWarnings("unchecked")
public abstract class SearchBinding extends ViewDataBinding {
  public final FrameLayout container;

  public FragmentManager callbacks;

  public SearchViewModel viewModel;

  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
