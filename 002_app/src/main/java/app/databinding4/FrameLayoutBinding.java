/*
 * Abstract binding base whose constructor passes only the binding component, root and field count
 * upward.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  public FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
