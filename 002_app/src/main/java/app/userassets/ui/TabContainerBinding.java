/*
 * Abstract binding with five FrameLayout containers and the variables naming what to show in them:
 * two fragment classes, three pairs of fragment class and argument Bundle, and a FragmentManager
 * presenter. The constructor stores only the containers; subclasses set the variables.
 */
package app.userassets.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

public abstract class TabContainerBinding extends ViewDataBinding {
  public final FrameLayout container1;
  public final FrameLayout container2;
  public final FrameLayout container3;
  public final FrameLayout container4;
  public final FrameLayout container5;
  public FragmentManager presenter;
  public Class<Fragment> currentFragment;
  /**
   * In each pair, first is the fragment class and second its argument Bundle, which is how
   * TabContainerBindingImpl reads it.
   */
  public Pair<Class<Fragment>, Bundle> thirdTab;
  public Pair<Class<Fragment>, Bundle> secondTab;
  public Pair<Class<Fragment>, Bundle> firstTab;
  public Class<Fragment> selectedFragment;

  public TabContainerBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5) {
    super(obj, view, i);
    this.container1 = frameLayout;
    this.container2 = frameLayout2;
    this.container3 = frameLayout3;
    this.container4 = frameLayout4;
    this.container5 = frameLayout5;
  }
}
