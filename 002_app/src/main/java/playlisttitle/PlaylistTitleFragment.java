package playlisttitle;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.layout.LayoutConfig;

import com.ixvonex.module.playlist_impl.page.playlist_title.PlaylistTitleViewModel;

import free.pure.youtube.advanced.tuber.R;

/**
 * Screen whose layout is R.layout.cu bound with variable id 33; the view model is obtained through
 * createViewModel.
 */
public final class PlaylistTitleFragment extends MvvmFragment {

    @Override
    public ScreenLifecycle createViewModel() {
        return getCurrentPageViewModel(PlaylistTitleViewModel.class, null);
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
    public LayoutConfig getLayoutConfig() {
        return new LayoutConfig(R.layout.cu, 33);
    }
}
