/*
 * Binds a TabPresenter and a FragmentManager to a detail layout with two fragment containers, a
 * tab icon, a new-content dot and a title. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads the presenter again for each dirty
 * group, re-registers the loading and title observers, shows the chosen fragment classes in both
 * containers and updates visibility and text. Clicks on three views arrive through one onItemClick
 * switch and are forwarded to the presenter. Listeners are attached only on the pass started by
 * invalidateAll.
 */
package app.ui.host;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public class DetailBindingImpl extends DetailBinding implements ui.listener.ClickListeners.Listener {

  /**
   * Maps the view id ks to binding slot 6, so mapBindings finds that view even though no
   * expression targets it; slot 6 is what the constructor passes as the ks argument.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.ks, 6);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;
  public final android.view.View.OnClickListener mCallback3;

  public DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: slot 0 is the ConstraintLayout root, slots 1 to 5 are the tab containers, tab
    // icon, dot and title, and slot 6 is the ks view from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 covers the two observed LiveData: slot 0 holds the loading value
    // and slot 1 the title text, matching updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Clearing the tags removes the layout markers that mapBindings used to locate these views.
    this.firstTabContainer.setTag(null);
    this.secondTabContainer.setTag(null);
    this.newContentDot.setTag(null);
    this.tabIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    // Storing the binding on the root under the dataBinding id lets later lookups from that view
    // return this instance.
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    // listeners
    mCallback2 = new ui.listener.ClickListeners(this, 2);
    mCallback3 = new ui.listener.ClickListeners(this, 3);
    mCallback1 = new ui.listener.ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the all-ones initial value with only 0x10, a bit that every mask in
      // executeBindings includes, so the first pass reads everything and attaches the listeners.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial 0x10, means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids other than 33 and 10 leave state untouched and return false, so the caller knows this
    // binding has no such variable.
    if (33 == variableId) {
      setPresenter((app.nav.TabPresenter) variable);
    }
    else if (10 == variableId) {
      setDetail((FragmentManager) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDetail(FragmentManager detail) {
    this.detail = detail;
    synchronized(this) {
      // Bit 0x8 falls only under the 0x1c mask, so a new manager re-runs just the two showFragment
      // calls.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setPresenter(app.nav.TabPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // Bit 0x4 is in masks 0x15, 0x16 and 0x1c, so a new presenter re-reads loading, title,
      // new-content state and both fragment classes and re-registers both observers; the listeners
      // are not reattached.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is the loading LiveData and
    // 1 is the title LiveData.
    switch (localFieldId) {
      case 0 : {
        androidx.lifecycle.MutableLiveData presenterLoading = (androidx.lifecycle.MutableLiveData) object;
        return onChangePresenterLoading(fieldId);
      }
      case 1 : {
        androidx.lifecycle.LiveData presenterText = (androidx.lifecycle.LiveData) object;
        return onChangePresenterText(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangePresenterText(int fieldId) {
        // Only fieldId 0 marks the title dirty with bit 0x2, which re-runs the 0x16 branch; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
  public final boolean onChangePresenterLoading(int fieldId) {
        // Only fieldId 0 marks loading dirty with bit 0x1, which re-runs the 0x15 branch and the
        // root visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change reported while bindings run sets
    // fresh bits and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.nav.TabPresenter presenter = this.presenter;
    FragmentManager detail = this.detail;
    boolean presenterLoadingGetValue = false;
    java.lang.String presenterTextGetValue = null;
    boolean presenterIsReverse = false;
    boolean presenterTextNotEmpty = false;
    boolean presenterIsReverseTextNotEmptyBooleanFalse = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
    androidx.lifecycle.LiveData<java.lang.String> presenterText = null;
    app.nav.TabDescriptor presenterTab = null;
    app.nav.FragmentProvider presenterFirstTab = null;
    java.lang.Class presenterTabGetFragmentClass = null;
    java.lang.Class presenterFirstTabGetFragmentClass = null;

    // 0x1f covers bits 0 to 4; bits 0x20 and 0x40 are only ever set in the local copy below.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x15 means loading, presenter or initial. With no presenter, null is registered, which
      // drops any earlier loading observer, and safeUnbox turns the missing value into false.
      if ((dirtyFlags & 0x15L) != 0) {

        if (presenter != null) {
          // read presenter.loading
          presenterLoading = presenter.observeLoading();
        }
        updateLiveDataRegistration(0, presenterLoading);


        // read presenter.loading.getValue()
        presenterLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
            presenterLoading != null ? presenterLoading.getValue() : null);
      }
      // 0x16 means title, presenter or initial; hasNewContent is read here because both the dot
      // and the title visibility depend on it.
      if ((dirtyFlags & 0x16L) != 0) {

        if (presenter != null) {
          // read presenter.isReverse
          presenterIsReverse = presenter.hasNewContent();
          // read presenter.text
          presenterText = presenter.getTitleData();
        }
        updateLiveDataRegistration(1, presenterText);


        // Records the branch in the local copy: 0x40 when hasNewContent is true, so the non-empty
        // test that follows runs only in that case.
        if ((dirtyFlags & 0x16L) != 0) {
          if(presenterIsReverse) {
                  dirtyFlags |= 0x40L;
          }
          else {
                  dirtyFlags |= 0x20L;
          }
        }


        if (presenterText != null) {
          // read presenter.text.getValue()
          presenterTextGetValue = presenterText.getValue();
        }
      }
      // 0x1c means presenter, detail or initial; getFragment supplies the class for the first
      // container and getTab the class for the second, and either stays null if the presenter or
      // descriptor is null.
      if ((dirtyFlags & 0x1cL) != 0) {

        if (presenter != null) {
          // read presenter.tab
          presenterTab = presenter.getTab();
          // read presenter.firstTab
          presenterFirstTab = presenter.getFragment();
        }


        if (presenterTab != null) {
          // read presenter.tab.fragmentClass
          presenterTabGetFragmentClass = presenterTab.getFragmentClass();
        }
        if (presenterFirstTab != null) {
          // read presenter.firstTab.fragmentClass
          presenterFirstTabGetFragmentClass = presenterFirstTab.getFragmentClass();
        }
      }
    }
    // batch finished

    if ((dirtyFlags & 0x40L) != 0) {

        // read !presenter.text.getValue().empty
        presenterTextNotEmpty = !(presenterTextGetValue != null ? presenterTextGetValue.isEmpty() : false);
    }
    // Example: with hasNewContent true, title "abc" gives true and "" gives false, and a null
    // title also gives true because the null case yields false before negation; with hasNewContent
    // false the result is always false.
    if ((dirtyFlags & 0x16L) != 0) {

        // read presenter.isReverse ? !presenter.text.getValue().empty : false
        presenterIsReverseTextNotEmptyBooleanFalse = presenterIsReverse ? presenterTextNotEmpty : false;
    }
    // Both containers get the same manager, and each call passes the class read above, which is
    // null if it was unavailable.
    if ((dirtyFlags & 0x1cL) != 0) {

      app.ui.ViewUtilsKt.showFragment(this.firstTabContainer, detail, presenterFirstTabGetFragmentClass, null, true, false, null, false, 0);
      app.ui.ViewUtilsKt.showFragment(this.secondTabContainer, detail, presenterTabGetFragmentClass, null, true, false, null, false, 0);
    }
    // Only the initial flag attaches listeners, so they are set once per invalidateAll and read
    // the current presenter at click time.
    if ((dirtyFlags & 0x10L) != 0) {

      this.secondTabContainer.setOnClickListener(mCallback1);
      this.newContentDot.setOnClickListener(mCallback3);
      this.tabIcon.setOnClickListener(mCallback2);
    }
    // 0x14 is a subset of 0x16, so presenterIsReverse was already read in this pass.
    if ((dirtyFlags & 0x14L) != 0) {

      app.ui.ViewUtilsKt.setVisible(this.newContentDot, presenterIsReverse);
    }
    // The root layout is shown while loading is true and hidden when loading is false or missing.
    if ((dirtyFlags & 0x15L) != 0) {

      app.ui.ViewUtilsKt.setVisible(this.mboundView0, presenterLoadingGetValue);
    }
    // The title is visible only when the combined flag holds, but its text is set on every such
    // pass, even while it is hidden.
    if ((dirtyFlags & 0x16L) != 0) {

      app.ui.ViewUtilsKt.setVisible(this.titleText, presenterIsReverseTextNotEmptyBooleanFalse);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterTextGetValue);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

    // The fields are copied to locals first, and each case does nothing when no presenter is set;
    // cases 2 and 3 also pass the current manager, which may be null.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // detail
        FragmentManager detail = this.detail;
        // presenter
        app.nav.TabPresenter presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




          presenter.onItemClick(callbackArg_0, detail);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // detail
        FragmentManager detail = this.detail;
        // presenter
        app.nav.TabPresenter presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




          presenter.bindItem(callbackArg_0, detail);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        app.nav.TabPresenter presenter = this.presenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.onViewClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter.loading
      flag 1 (0x2L): presenter.text
      flag 2 (0x4L): presenter
      flag 3 (0x8L): detail
      flag 4 (0x10L): null
      flag 5 (0x20L): !presenter.isReverse
      flag 6 (0x40L): presenter.isReverse
    flag mapping end*/
}
