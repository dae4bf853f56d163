package app.account;

import com.ixvonex.module.account_impl.page.account_entrance.AccountEntranceViewModel;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.layout.LayoutConfig;

import app.viewmodel.PageViewModelOwner;

/**
 * Account entrance page; the view model comes from the current page's view-model owner.
 */
public final class AccountEntranceFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createViewModel() {
        return (AccountEntranceViewModel) PageViewModelOwner.DefaultImpls.getCurrentPageViewModel$default(this,
                AccountEntranceViewModel.class, null, 2, null);
    }

    @Override
    public LayoutConfig createLayoutConfig() {
        // The layout is paired with variable id 33, the id the bindings use for the view model.
        LayoutConfig config = new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.bl, 33);
        config.addParam(10, s0());
        return config;
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public void P0() {

        super.P0();
    }
}
