package app.nav;

import android.view.View;

import androidx.lifecycle.LiveData;

import h1.p_2;

import app.lifecycle2.i0_2;

import nk.ToolbarViewModel;

/**
 * Drives a single tab: its fragment, its title, the loading state and item clicks.
 */
public interface TabPresenter extends ToolbarViewModel {
    /**
     * @return {@link TabDescriptor} used to descript related information of current tab.
     * */
    public TabDescriptor getTab();

    public FragmentProvider getFragment();

    public LiveData<String> getTitleData();

    public i0_2<Boolean> observeLoading();

    public boolean hasNewContent();

    /**
     * The navigator is passed with each call instead of being held by the presenter.
     */
    public void onItemClick(View view, p_2 navigator);

    public void bindItem(View view, p_2 navigator);

    public void onViewClick(View view);
}
