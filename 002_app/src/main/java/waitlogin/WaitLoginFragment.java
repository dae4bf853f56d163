package waitlogin;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.viewmodel.provider.MvvmActivity;

import bindingconfig.LayoutConfig;

import com.ixvonex.module.account_impl.page.wait_login.WaitLoginViewModel;

import free.pure.youtube.advanced.tuber.R;

/**
 * Screen whose layout is R.layout.dd bound with variable id 33; all view-model wiring comes from
 * createMainViewModel.
 */
public final class WaitLoginFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createMainViewModel() {
        // The trailing 2 and null select the call's default for the omitted third argument, which
        // is passed as null.
        return (WaitLoginViewModel) MvvmActivity.DefaultImpls.getCurrentPageViewModel(this, WaitLoginViewModel.class, null, 2, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Intentionally empty; nothing runs after creation.
     */
    @Override
    public void onPostCreate() {

    }

    @Override
    public LayoutConfig getBindingConfig() {
        return new LayoutConfig(R.layout.dd, 33);
    }
}
