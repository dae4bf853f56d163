/*
 * Abstract binding base for a dialog layout with two views positioned from a view model: it stores
 * both views and the bindable view model slot, and leaves setViewModel to the subclass, which
 * fills that slot and schedules the rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public abstract class BackgroundPlayDialogBinding extends ViewDataBinding {
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @Bindable
  public BackgroundPlayDialogViewModel mViewModel;

  public BackgroundPlayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstView, View secondView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstView = firstView;
    this.secondView = secondView;
  }

  public abstract void setViewModel(@Nullable BackgroundPlayDialogViewModel viewModel);
}
