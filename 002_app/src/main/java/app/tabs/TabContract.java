package app.tabs;

import androidx.fragment.app.Fragment;

import app.binder.ScreenLifecycle;
import androidx.lifecycle.ViewModel;

import toolbaraction.ToolbarAction;

import helpers.LifecycleHelper;

import toolbarmodel.ToolbarViewModel;

import toolbar3.ToolbarHolder;

/**
 * Declares a tab that supplies its fragment class, name, lifecycle helper and toolbar view model,
 * and accepts toolbar callbacks. The bounds tie the host type VM to that view model T through
 * ToolbarHost.
 */
public interface TabContract<VM extends ScreenLifecycle & ToolbarHost<T>, T extends ViewModel & ToolbarViewModel> extends ToolbarHolder<VM> {
    Class<? extends Fragment> getFragmentClass();

    LifecycleHelper getLifecycleHelper();

    T getNavigator();

    void setCallbacks(ToolbarAction tabCallbacks);

    String getTabName();
}
