/*
 * Loads the signed-in user's library and turns it into one fragment class plus its argument Bundle
 * for the page to host, while switching loading, empty, content and refresh flags held in
 * LiveData. The first load starts from onBundleReady, a click retries it and pull-to-refresh goes
 * through onRefresh; all three fetch through the same UserLibraryLoader on the main dispatcher. A
 * non-null library goes to showLibrary, which asks the history, watch-later, like and playlist
 * services for entrance fragments and packs their classes and data into one Bundle. The playlist
 * service receives that Bundle last, and the pair it returns becomes fragmentClass and
 * fragmentArgs.
 */
package com.ixvonex.module.user_assets_impl.page.have_login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.ILibrary
import entrance.EntranceFragment
import free.pure.youtube.advanced.tuber.R
import history.HistoryNavigation as IHistoryComponent
import io.github.prototypez.appjoint.AppJoint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.library.UserLibraryLoader
import app.navigation.FragmentRouter as ILikeComponent
import listener.ViewClickListener
import playlist.nav.IPlaylistComponent as PlaylistComponent
import app.actions2.IWatchLaterComponent as WatchLaterActions

internal class HaveLoginViewModel : PageViewModel<UserLibraryLoader>(), ViewClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val userData = UserLibraryLoader()

    /**
     * Starts true so the spinner is already showing before onBundleReady triggers the first fetch.
     */
    val loadingState = MutableLiveData(true)

    val showEmptyState = MutableLiveData(false)

    val showContentState = MutableLiveData(false)

    val titleRes = MutableLiveData(R.string.pu)

    val emptyTextRes = MutableLiveData(R.string.uv)

    val showRefreshState = MutableLiveData(false)

    val showToolbarState = MutableLiveData(true)

    var fragmentClass = MutableLiveData<Class<out Fragment>>()

    var fragmentArgs = MutableLiveData<Bundle>()

    fun loadLibrary() {
        // Launched on Dispatchers.Main because LiveData.setValue may only be called on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            loadingState.setValue(true)
            val library = userData.fetchLibrary()
            loadingState.setValue(false)
            // loadLibrary only ever sets the empty and content flags to true; it never clears
            // them, so a retry relies on onViewClick clearing the empty flag first.
            if (library == null) {
                showEmptyState.setValue(true)
            } else {
                showContentState.setValue(true)
                showLibrary(library)
            }
        }

    }


    /**
     * The keys written here are the names the hosted fragments read back, so renaming one on this
     * side alone breaks that lookup.
     */
    fun showLibrary(res: ILibrary) {
        val bundle = Bundle()

        //历史记录入口数据
        val list = ArrayList(res.historyList)
        val pair =
            AppJoint.service(IHistoryComponent::class.java).getHistoryFragment(list)
        // The history service's pair is read with ?. so a null pair stores null under both history
        // keys instead of throwing.
        bundle.putSerializable("outsideHistoryClass", pair?.first)
        bundle.putParcelable("outsideHistoryData", pair?.second)

        //历史记录页面数据
        bundle.putSerializable(
            "insideHistoryEntranceClass",
            AppJoint.service(IHistoryComponent::class.java)
                .getFragmentClass()
        )

        //稍后观看入口数据
        val watchLaterTotalCount = res.watchLaterTotalCount
        // The service picks the entrance from the total count: first is the fragment class and
        // second is its Parcelable arguments; unlike the history pair it is used without a null
        // check.
        val createWatchLaterEntrancePair = WatchLaterActions.getService()
            .resolveFragment(watchLaterTotalCount)
        bundle.putSerializable(
            "watchLaterEntranceClass",
            createWatchLaterEntrancePair.first
        )
        bundle.putParcelable(
            "watchLaterEntranceData",
            createWatchLaterEntrancePair.second
        )


        val likeTotalCount = res.likeTotalCount

        //喜欢列表数据
        val createLikeListEntrance =
            AppJoint.service(ILikeComponent::class.java).resolveFragment(likeTotalCount)
        bundle.putSerializable("likeEntranceClass", createLikeListEntrance.first)
        bundle.putParcelable("likeEntranceData", createLikeListEntrance.second)

        //播放列表数据
        bundle.putSerializable(
            "playlistTitleClass",
            PlaylistComponent.getPlaylistComponent().getFragmentClass()
        )
        val playlistList = ArrayList(res.playlistList)
        // All entries must already be in the Bundle at this point, because it is handed to the
        // playlist service together with EntranceFragment and only the returned pair reaches the
        // LiveData.
        val pair1 = PlaylistComponent.getPlaylistComponent()
            .resolveFragment(playlistList, EntranceFragment::class.java, bundle)
        fragmentClass.setValue(pair1.first)
        fragmentArgs.setValue(pair1.second)
    }

    override fun onViewClick(view: View) {
        showEmptyState.setValue(false)
        loadLibrary()
    }


    /**
     * Unlike loadLibrary this does not touch loadingState; the pull-to-refresh spinner is cleared
     * once the fetch returns, whatever its result.
     */
    override fun onRefresh() {
        // Both branches set all three visibility flags, so the page switches cleanly between empty
        // and content whichever state it was in before.
        viewModelScope.launch(Dispatchers.Main) {
            val library = userData.fetchLibrary()
            if (library == null) {
                showRefreshState.setValue(false)
                showContentState.setValue(false)
                showEmptyState.setValue(true)
            } else {
                showRefreshState.setValue(false)
                showEmptyState.setValue(false)
                showContentState.setValue(true)
                showLibrary(library)
            }
        }
    }

    override fun onBundleReady() {
        loadLibrary()
    }

}
