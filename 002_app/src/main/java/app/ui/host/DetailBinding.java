/*
 * Abstract data-binding holder for a detail layout with two tab containers, a new-content dot, a
 * tab icon and a title text, plus the TabPresenter and FragmentManager variables that drive them;
 * DetailBindingImpl supplies the setters and all binding logic.
 */
package app.ui.host;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.nav.TabPresenter;

import androidx.fragment.app.FragmentManager;

public abstract class DetailBinding extends ViewDataBinding {
  public final FrameLayout firstTabContainer;

  public final FrameLayout secondTabContainer;

  public final ImageView newContentDot;

  public final ImageView tabIcon;

  public final TextView titleText;

  public TabPresenter presenter;

  public FragmentManager detail;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstTabContainer, ImageView ks, FrameLayout secondTabContainer,
      ImageView newContentDot, ImageView tabIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTabContainer = firstTabContainer;
    this.secondTabContainer = secondTabContainer;
    this.newContentDot = newContentDot;
    this.tabIcon = tabIcon;
    this.titleText = titleText;
  }

  /**
   * Implementations store the manager and schedule a rebind, because the same manager is used to
   * show fragments in both containers.
   */
  public abstract void setDetail(FragmentManager detail);

  public abstract void setPresenter(TabPresenter presenter);
}
