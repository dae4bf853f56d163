/*
 * Binds a fragment to an AvatarViewModel, fetched through the shared MvvmActivity page-view-model
 * lookup keyed by that class, and to a fixed layout configuration; onStart only defers to the base
 * class and onPostCreate does nothing.
 */
package account.avatar;

import com.ixvonex.module.account_impl.page.avatar.AvatarViewModel;

import app.base.MvvmFragment;

import app.binder.PageViewModel;

import app.viewmodel.provider.MvvmActivity;

import app.layout.LayoutConfig;

public final class AvatarFragment extends MvvmFragment {

    @Override
    public PageViewModel getViewModel() {
        return (AvatarViewModel) MvvmActivity.DefaultImpls.getCurrentPageViewModel(this, AvatarViewModel.class, null, 2, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostCreate() {
    }

    @Override
    public LayoutConfig createBinding() {
        return new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.br, 33);
    }

}
