/*
 * A fragment that takes an AdblockViewModel as its screen lifecycle and supplies its layout
 * through a LayoutConfig; onStart only delegates and onPostCreate does nothing.
 */
package app.adblock5;

import com.ixvonex.module.adblock_impl.page.AdblockViewModel;

import free.pure.youtube.advanced.tuber.R;

import app.base.MvvmFragment;
import app.binder.ScreenLifecycle;
import app.layout.LayoutConfig;
import app.viewmodel.provider.MvvmActivity;

public final class AdblockPage extends MvvmFragment {


    @Override
    public ScreenLifecycle createViewModel() {
        // Only the class argument is supplied; no tag.
        AdblockViewModel viewModel = getCurrentPageViewModel(AdblockViewModel.class, null);
        // Returned as a ScreenLifecycle, so AdblockViewModel must implement it.
        return viewModel;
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
        // A new LayoutConfig is built on every call from the layout resource and 33.
        return new LayoutConfig(R.layout.bn, 33);
    }
}
