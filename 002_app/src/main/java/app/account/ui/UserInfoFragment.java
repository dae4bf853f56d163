package app.account.ui;

import com.ixvonex.module.account_impl.page.user_info.UserInfoViewModel;

import app.base.MvvmFragment;
import app.binder.ScreenLifecycle;
import app.layout.LayoutConfig;
import app.viewmodel.provider.ViewModelLookup;

public final class UserInfoFragment extends MvvmFragment {
    @Override
    public void setupViews() {
    }

    @Override
    public LayoutConfig getLayoutInfo() {
        // Pairs the layout resource with binding variable id 33, which must match the id declared
        // in that layout.
        return new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.db, 33);
    }

    @Override
    public ScreenLifecycle createViewModel() {
        // The literal 2 is a default-arguments mask, so the null third argument is replaced by its
        // default.
        return (UserInfoViewModel) ViewModelLookup.DefaultImpls.getViewModel(this, UserInfoViewModel.class, null, 2, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
