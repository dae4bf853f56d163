/*
 * Screen fragment that gets its WaitLoginViewModel through getCurrentPageViewModel and declares
 * layout R.layout.dd bound with variable id 33. onStart adds nothing to the base behaviour, and
 * onPostCreate is empty.
 */
package waitlogin;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;


import app.layout.LayoutConfig;

import com.ixvonex.module.account_impl.page.wait_login.WaitLoginViewModel;

import free.pure.youtube.advanced.tuber.R;

public final class WaitLoginFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createViewModel() {
        return getCurrentPageViewModel(WaitLoginViewModel.class, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostCreate() {

    }

    @Override
    public LayoutConfig getLayoutConfig() {
        return new LayoutConfig(R.layout.dd, 33);
    }
}
