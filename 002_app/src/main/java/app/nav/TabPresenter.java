/*
 * Toolbar view-model contract for a tab. It exposes a tab descriptor and fragment provider, title
 * text as LiveData, and a loading flag as writable MutableLiveData. It also offers a new-content
 * check and three view handlers, two of which take a FragmentManager.
 */
package app.nav;

import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.MutableLiveData;

import toolbarmodel.ToolbarViewModel;

public interface TabPresenter extends ToolbarViewModel {
    /**
     * @return {@link TabDescriptor} used to descript related information of current tab.
     * */
    public TabDescriptor getTab();

    public FragmentProvider getFragment();

    public LiveData<String> getTitleData();

    public MutableLiveData<Boolean> observeLoading();

    public boolean hasNewContent();

    public void onItemClick(View view, FragmentManager navigator);

    public void bindItem(View view, FragmentManager navigator);

    public void onViewClick(View view);
}
