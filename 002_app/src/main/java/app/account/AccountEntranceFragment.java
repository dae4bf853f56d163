/*
 * A screen fragment that takes its view model from the current page scope and builds a layout
 * config that hands the child fragment manager to the binding.
 */
package app.account;

import com.ixvonex.module.account_impl.page.account_entrance.AccountEntranceViewModel;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.layout.LayoutConfig;


public final class AccountEntranceFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createViewModel() {
        return getCurrentPageViewModel(AccountEntranceViewModel.class, null);
    }

    @Override
    public LayoutConfig getLayoutConfig() {
        LayoutConfig config = new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.bl, 33);
        // Binding parameter 10 gets the child fragment manager, not the activity's, so any
        // fragments added through it follow this fragment's lifecycle.
        config.addBindingParam(10, getChildFragmentManager());
        return config;
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
