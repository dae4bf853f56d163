/*
 * Abstract binding base for the comments dialog. It holds a FrameLayout and two variables, the
 * FragmentManager used as presenter and the CommentsDialogViewModel, which the implementation
 * combines to show a fragment.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentManager;

import org.schabi.newpipe.fragments.list.comments.CommentsDialogViewModel;

public abstract class CommentsDialogBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public FragmentManager mPresenter;

  public CommentsDialogViewModel mViewModel;

  public CommentsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
