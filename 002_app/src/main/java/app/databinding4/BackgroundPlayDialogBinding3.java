/*
 * Abstract binding base for the background-play dialog. It holds three included sub-bindings, the
 * title and subtitle text views, and the dialog view model that the implementation class fills in
 * and reads. The constructor stores each included binding and registers it with
 * setContainedBinding when it is non-null, which ties that child binding to this parent.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public abstract class BackgroundPlayDialogBinding3 extends ViewDataBinding {
  public final BackgroundPlayViewModelBinding backgroundBinding;

  public final BackgroundPlayDialogBinding2 progressBinding;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Set through setViewModel in the implementation, which also sets the dirty bit and requests a
   * rebind. Assigning the field directly changes nothing on screen until some other change
   * triggers a pass.
   */
  public BackgroundPlayDialogViewModel mViewModel;

  public final BackgroundPlayDialogBinding resultBinding;

  public BackgroundPlayDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundPlayViewModelBinding backgroundBinding, BackgroundPlayDialogBinding resultBinding,
      BackgroundPlayDialogBinding2 progressBinding, ImageView thumbnailView, TextView subtitleView,
      TextView titleView,
      TextView durationView, TextView errorView, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBinding = backgroundBinding;
    // Contained registration happens only for a binding that mapBindings actually produced. A null
    // include is stored as null and not registered.
    if (backgroundBinding != null) {
      setContainedBinding(backgroundBinding);
    }
    this.resultBinding = resultBinding;
    if (resultBinding != null) {
      setContainedBinding(resultBinding);
    }
    this.progressBinding = progressBinding;
    if (progressBinding != null) {
      setContainedBinding(progressBinding);
    }
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
}
