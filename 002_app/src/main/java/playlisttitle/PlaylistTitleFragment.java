package playlisttitle;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.viewmodel.provider.MvvmActivity;

import bindingconfig.LayoutConfig;

import com.ixvonex.module.playlist_impl.page.playlist_title.PlaylistTitleViewModel;

import free.pure.youtube.advanced.tuber.R;

/**
 * Screen whose layout is R.layout.cu bound with variable id 33; the view model is obtained through
 * createMainViewModel.
 */
public final class PlaylistTitleFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createMainViewModel() {
        // The 2 and trailing null make the call fall back to its default for the omitted third
        // argument.
        return (PlaylistTitleViewModel) MvvmActivity.DefaultImpls.getCurrentPageViewModel(this, PlaylistTitleViewModel.class, null, 2, null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Intentionally empty; no work is needed after creation.
     */
    @Override
    public void onPostCreate() {

    }

    @Override
    public LayoutConfig getBindingConfig() {
        return new LayoutConfig(R.layout.cu, 33);
    }
}
