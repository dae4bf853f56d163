/*
 * Shows a playlist list screen whose items, header fragment class and header arguments all come
 * from the fragment's arguments bundle. createViewModel fetches a PlaylistListViewModel, fills its
 * items from the serialized list and installs a click handler that opens a share sheet through
 * AppJoint's ShareLauncher. The header is reported through getFragmentClassAndArgs, and the
 * remaining SubscriptionViewConfig overrides return fixed list and layout settings.
 */
package app.playlist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.handler.SubscriptionViewConfig
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.playlist_impl.page.playlist_list.PlaylistListViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.listitem.PlaylistItemModel
import playlist.nav.ShareLauncher
import app.layout.LayoutConfig
import io.github.prototypez.appjoint.AppJoint

class PlaylistListFragment : MvvmFragment(), SubscriptionViewConfig {
    /**
     * Hands out the parent's fragment manager rather than this fragment's child manager.
     */
    override fun getViewModelFactory(): FragmentManager {
        return parentFragmentManager
    }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(PlaylistListViewModel::class.java).apply {
            // Reading playlistData here triggers its lazy read of the arguments, so items end up
            // null when the arguments are missing or the stored value is not a list.
            items = playlistData.value
            // Each click shares the clicked item, anchored on the given view, using the parent
            // fragment manager and a transmit created for "user_assets_playlist".
            clickHandler = { view, it ->
                AppJoint.service(ShareLauncher::class.java)
                    .showShare(
                        view,
                        parentFragmentManager,
                        it,
                        LanvoTixTransmitManager.createTransmit("user_assets_playlist")
                    )
            }
        }
    }


    /**
     * Lazy, so the arguments are read only on first access, and as? turns a wrong type into null
     * instead of throwing.
     */
    private val playlistData = lazy {
        arguments?.getSerializable("playlist_data") as? MutableList<PlaylistItemModel>
    }

    /**
     * Null when no header class was passed or the stored value is not a Class.
     */
    private val headClass = lazy {
        arguments?.getSerializable("playlistHeadClass") as? Class<out Fragment>
    }
    private val headClassBundle = lazy {
        arguments?.getParcelable<Bundle>("playlistHeadClassBundle")
    }

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle?>? {
        // Without a header class no pair is returned even if a bundle was passed, while a present
        // class may still pair with a null bundle.
        return headClass.value?.let {
            it to headClassBundle.value
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPostCreate() {

    }

    override fun getLayoutConfig(): LayoutConfig {
        // The super<SubscriptionViewConfig> qualifier picks that interface's default
        // implementation rather than MvvmFragment's.
        return super<SubscriptionViewConfig>.getLayoutConfig()
    }

    /**
     * The head page (the library's entrances) goes to the list binding as variable 12.
     */
    override fun getItemLayoutId(): Int {
        return 12
    }

    override fun getSpanCount(): Int {
        return -1
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getEmptyLayoutId(): Int {
        return 11
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager? {
        return null
    }

    override fun getPaddings(): IntArray {
        return intArrayOf(R.layout.eq)
    }

    override fun getDividerHeight(): Int {
        return 18
    }

    override fun getColumnCount(): Int {
        return 33
    }

    /**
     * Unlike the item and empty ids above, which are plain numbers, this returns a generated
     * layout resource.
     */
    override fun getLoadingLayoutId(): Int {
        return R.layout.ct
    }

    override fun getEmptyTextId(): Int {
        return -1
    }
}
