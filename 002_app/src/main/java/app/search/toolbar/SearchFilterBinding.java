/*
 * Abstract binding with no view fields that holds the variables for a search filter layout. These
 * are a FragmentManager, a callback adjusting FlexboxLayout layout params, the selected index as a
 * primitive int defaulting to 0, and a SearchFilterViewModel.
 */
package app.search.toolbar;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class SearchFilterBinding extends ViewDataBinding {
  public FragmentManager callbacks;

  public Function1<FlexboxLayout.LayoutParams, Unit> layoutParamsUpdater;

  public int selectedIndex;

  public SearchFilterViewModel viewModel;

  public SearchFilterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
