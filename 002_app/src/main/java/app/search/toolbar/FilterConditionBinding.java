/*
 * Abstract binding with no view fields that holds three variables for a filter condition view: a
 * callback that adjusts FlexboxLayout layout params, a boxed Integer position that may be null,
 * and a FilterConditionViewModel.
 */
package app.search.toolbar;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.search_impl.search.filter.condition.FilterConditionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FilterConditionBinding extends ViewDataBinding {
  public Function1<FlexboxLayout.LayoutParams, Unit> layoutParamsUpdater;

  public Integer position;

  public FilterConditionViewModel viewModel;

  public FilterConditionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
