/*
 * Abstract binding base for the main screen layout: it keeps the fragment container, bottom
 * container and toolbar passed in by a concrete subclass, plus bindable slots for a MainViewModel
 * and a FragmentManager. It declares no setters, so subclasses decide how those slots are filled
 * and when views rebind.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welsabex.ixvonex.main.MainViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public MainViewModel mViewModel;

  @Bindable
  public FragmentManager mMenuModel;

  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainContainer, FrameLayout fragmentContainer, FrameLayout bottomContainer,
      FrameLayout extraContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.bottomContainer = bottomContainer;
    this.toolbar = toolbar;
  }
}
