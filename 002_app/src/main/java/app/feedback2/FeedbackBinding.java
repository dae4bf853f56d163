/*
 * Abstract data-binding holder for a feedback layout that keeps a reference to its FlexboxLayout.
 * The view model, item index and a function taking the flexbox LayoutParams and returning Unit are
 * binding variables left for a concrete subclass to fill.
 */
package app.feedback2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.feedback_impl.page.FeedbackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class FeedbackBinding extends ViewDataBinding {

  public FeedbackViewModel mViewModel;

  public Integer mItemIndex;

  public Function1<FlexboxLayout.LayoutParams,Unit> mLayoutParamsSetter;

  public final FlexboxLayout flexboxLayout;

  public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout flexboxLayout,
      TextView inputText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
  }
}
