/*
 * Binds five fragment slots. Each setter stores its value, sets one bit in dirtyFlags, notifies
 * and requests a rebind; executeBindings then calls showFragment for each container whose mask is
 * dirty. The bits are 1 current, 2 third, 8 second, 16 first, 32 presenter, 64 selected and 128
 * full invalidation. Each container mask includes 32 and 128, so a new presenter or invalidateAll
 * re-shows all five slots.
 */
package app.userassets.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.ui.ViewUtilsKt;

import com.ixvonex.module.user_assets_impl.page.have_login.head.HaveLoginHeadViewModel;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

public class TabContainerBindingImpl extends TabContainerBinding {
  public long dirtyFlags;
  public final LinearLayout rootLayout;

  public TabContainerBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
    // Six tagged views: the root LinearLayout at index 0 and five containers.
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
  }

  private TabContainerBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange always returns false; the bindings indices
    // give container1 to container5 the views at 2, 4, 1, 5 and 3.
    super(component, view, 0, (FrameLayout) bindings[2], (FrameLayout) bindings[4], (FrameLayout) bindings[1], (FrameLayout) bindings[5], (FrameLayout) bindings[3]);
    // -1 marks every bit dirty until invalidateAll sets 128.
    this.dirtyFlags = -1;
    this.container1.setTag(null);
    this.container2.setTag(null);
    this.container3.setTag(null);
    this.container4.setTag(null);
    this.container5.setTag(null);
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 128 (0x80) is in every container mask, so the next pass re-shows all five fragments.
      this.dirtyFlags = 128;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 13, 34, 22, 24, 10 and 20 go to their setters; 33 is accepted and returns true without
    // storing anything; any other id returns false.
    if (13 == variableId) {
      setSelectedFragment((Class<Fragment>) ((Class) variable));
        return true;
    } else if (34 == variableId) {
      setSecondTab((Pair<Class<Fragment>, Bundle>) ((Pair) variable));
        return true;
    } else if (22 == variableId) {
      setFirstTab((Pair<Class<Fragment>, Bundle>) ((Pair) variable));
        return true;
    } else if (24 == variableId) {
      setCurrentFragment((Class<Fragment>) ((Class) variable));
        return true;
    } else if (33 == variableId) {
      // The head view model is accepted but not bound in this layout
      HaveLoginHeadViewModel headModel = (HaveLoginHeadViewModel) variable;
        return true;
    } else if (10 == variableId) {
      setPresenter((FragmentManager) variable);
        return true;
    } else if (20 != variableId) {
        return false;
    } else {
      setThirdTab((Pair<Class<Fragment>, Bundle>) ((Pair) variable));
        return true;
    }
  }

  @Override
  protected void executeBindings() {
    long dirty;
    Class<Fragment> thirdClass;
    Bundle thirdArgs;
    Class<Fragment> secondClass;
    Bundle secondArgs;
    Class<Fragment> firstClass;
    Bundle firstArgs;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Class<Fragment> current = this.currentFragment;
    Pair<Class<Fragment>, Bundle> third = this.thirdTab;
    Pair<Class<Fragment>, Bundle> second = this.secondTab;
    Pair<Class<Fragment>, Bundle> first = this.firstTab;
    FragmentManager manager = this.presenter;
    Class<Fragment> selected = this.selectedFragment;
    // 0xa1 is current (1), presenter (32) and full invalidation (128); each mask below pairs one
    // variable's bit with those two.
    long currentDirty = dirty & 0xa1L;
    long thirdDirty = dirty & 0xa2L;
    // A null pair leaves the class and args null; the container is still re-shown below, because
    // the test there checks only the dirty bits.
    if (thirdDirty != 0 && third != null) {
      thirdArgs = third.getSecond();
      thirdClass = third.getFirst();
    } else {
      thirdClass = null;
      thirdArgs = null;
    }
    long secondDirty = dirty & 0xa8L;
    if (secondDirty != 0 && second != null) {
      secondArgs = second.getSecond();
      secondClass = second.getFirst();
    } else {
      secondClass = null;
      secondArgs = null;
    }
    long firstDirty = dirty & 0xb0L;
    if (firstDirty != 0 && first != null) {
      firstClass = first.getFirst();
      firstArgs = first.getSecond();
    } else {
      firstClass = null;
      firstArgs = null;
    }
    // 0xe0 is selected (64), presenter and invalidation; container1 gets the selected class and no
    // arguments.
    if ((dirty & 0xe0L) != 0) {
      ViewUtilsKt.showFragment(this.container1, manager, selected, null, true, false, null, true, 0);
    }
    if (thirdDirty != 0) {
      ViewUtilsKt.showFragment(this.container2, manager, thirdClass, null, true, false, thirdArgs, true, 0);
    }
    // firstDirty uses 0xb0, where 16 is the firstTab bit, so container3 follows the first tab.
    if (firstDirty != 0) {
      ViewUtilsKt.showFragment(this.container3, manager, firstClass, null, true, false, firstArgs, true, 0);
    }
    if (currentDirty != 0) {
      // container4 gets currentFragment with no arguments, re-shown whenever 0xa1 is dirty.
      ViewUtilsKt.showFragment(this.container4, manager, current, null, true, false, null, true, 0);
    }
    if (secondDirty != 0) {
      ViewUtilsKt.showFragment(this.container5, manager, secondClass, null, true, false, secondArgs, true, 0);
    }
  }

  public void setCurrentFragment(Class<Fragment> cls) {
    this.currentFragment = cls;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  public void setFirstTab(Pair<Class<Fragment>, Bundle> pair) {
    this.firstTab = pair;
    synchronized (this) {
      this.dirtyFlags |= 16;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }

  public void setPresenter(FragmentManager manager) {
    this.presenter = manager;
    synchronized (this) {
      this.dirtyFlags |= 32;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }

  public void setSecondTab(Pair<Class<Fragment>, Bundle> pair) {
    this.secondTab = pair;
    synchronized (this) {
      this.dirtyFlags |= 8;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  public void setSelectedFragment(Class<Fragment> cls) {
    this.selectedFragment = cls;
    synchronized (this) {
      this.dirtyFlags |= 64;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }

  public void setThirdTab(Pair<Class<Fragment>, Bundle> pair) {
    this.thirdTab = pair;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }
}
