package app.tabs;

import androidx.fragment.app.Fragment;

import app.binder.ScreenLifecycle;
import app.lifecycle2.BaseViewModel;

import callbacks.TabCallbacks;

import helpers.LifecycleHelper;

import hosts.ToolbarViewModelHost;

import toolbar3.ToolbarContract;

/**
 * VM must be both a screen lifecycle and a toolbar host for T; T must be a view model that also
 * hosts a toolbar.
 */
public interface TabContract<VM extends ScreenLifecycle & ToolbarHost<T>, T extends BaseViewModel & ToolbarViewModelHost> extends ToolbarContract<VM> {
    Class<? extends Fragment> getFragmentClass();

    LifecycleHelper getLifecycleHelper();

    T getNavigator();

    void setCallbacks(TabCallbacks tabCallbacks);

    String getTabName();
}
