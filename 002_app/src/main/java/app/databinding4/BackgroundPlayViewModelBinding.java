/*
 * Abstract base for the retry sub-binding. It holds the dialog view model and declares
 * setViewModel, so the parent dialog binding can pass the model down without knowing the
 * implementation class.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public abstract class BackgroundPlayViewModelBinding extends ViewDataBinding {
  public BackgroundPlayDialogViewModel mViewModel;

  public BackgroundPlayViewModelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(BackgroundPlayDialogViewModel viewModel);
}
