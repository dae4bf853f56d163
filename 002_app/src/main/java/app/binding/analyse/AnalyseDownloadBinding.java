/*
 * Abstract binding that holds the two views placed from download progress, plus the view model.
 * AnalyseDownloadBindingImpl supplies the binding logic.
 */
package app.binding.analyse;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.analyse_impl.analyse_download.AnalyseDownloadViewModel;

public abstract class AnalyseDownloadBinding extends ViewDataBinding {
  public AnalyseDownloadBinding(Object bindingComponent, View root, int localFieldCount,
      TextView textView, View leftView, View rightView) {
    super(bindingComponent, root, localFieldCount);
    this.leftView = leftView;
    this.rightView = rightView;
  }

  public final View leftView;

  public final View rightView;

  /**
   * Null until setViewModel stores a value; executeBindings reads it.
   */
  public AnalyseDownloadViewModel viewModel;

}
