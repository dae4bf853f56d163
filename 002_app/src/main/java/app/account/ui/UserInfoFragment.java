/*
 * Fragment screen that supplies a fixed layout configuration and gets its view model from the
 * current page as a UserInfoViewModel; its post-create and start hooks add nothing beyond the base
 * class.
 */
package app.account.ui;

import com.ixvonex.module.account_impl.page.user_info.UserInfoViewModel;

import app.base.MvvmFragment;
import app.binder.ScreenLifecycle;
import app.layout.LayoutConfig;

public final class UserInfoFragment extends MvvmFragment {
    @Override
    public void onPostCreate() {
    }

    @Override
    public LayoutConfig getLayoutConfig() {
        return new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.db, 33);
    }

    @Override
    public ScreenLifecycle createViewModel() {
        return getCurrentPageViewModel(UserInfoViewModel.class, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
