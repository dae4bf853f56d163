/*
 * Shows a dialog for adding a video to playlists, stretched to full width and anchored to the
 * bottom of the screen. The video URL comes from the "dataVideoUrl" argument. It is set on a
 * PlaylistAddViewModel when the view model is created, and once the view exists the same view
 * model receives the view. Most list and layout hooks return -1 or null. The only entry in
 * paddings is the layout id that PlaylistOptionEntry reports as its item type.
 */
package playlist

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.SubscriptionViewConfig
import app.dialog.HelpSection
import app.dialog.SaveMode
import app.dialog2.BaseDialogFragment
import com.ixvonex.module.playlist_impl.page.playlist_add.PlaylistAddViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.layout.LayoutConfig
import app.binder.ScreenLifecycle

class PlaylistAddFragment : BaseDialogFragment(), SubscriptionViewConfig {
    private val tag = "add_to_playlist"
    override fun getDialogType(): HelpSection = HelpSection.Manual
    override fun getSpanCount(): Int = -1
    override fun getDividerHeight(): Int = 18
    override fun getColumnCount(): Int = 33
    override fun getLoadingLayoutId(): Int = R.layout.cr
    private val paddings = intArrayOf(R.layout.dt)

    override fun getItemLayoutId() = -1

    override fun getEmptyLayoutId() = -1

    override fun getEmptyTextId() = -1

    override fun onDestroyed() {

    }

    override fun getViewModelFactory(): FragmentManager? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig = super<SubscriptionViewConfig>.getLayoutConfig()

    override fun getPaddings() = paddings

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }

    // Stretch the dialog to full width and pin it to the bottom of the screen
    override fun onStart() {
        super.onStart()
        // The window is null-checked, so when the fragment has no dialog or no window the resize
        // is skipped without error.
        dialog?.window?.let { window ->
            window.attributes.let {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.BOTTOM
                // Assigning the attributes back is what makes the window apply the new width and
                // gravity; only editing the returned object does not push the change to the
                // window.
                window.attributes = it
            }
        }
    }

    override val defaultDialogName: String
        get() = tag

    override val defaultPermissionSet = setOf(SaveMode.Append)

    private val videoUrl by lazy {
        // Read on first access, not at construction; the !! throws if the fragment was created
        // without a "dataVideoUrl" string argument.
        arguments?.getString("dataVideoUrl")!!
    }

    override fun createViewModel(): ScreenLifecycle {
        // The view model is returned with the URL already set, so any later call into it sees this
        // fragment's URL.
        return getCurrentPageViewModel(PlaylistAddViewModel::class.java).apply {
            videoUrl = this@PlaylistAddFragment.videoUrl
        }
    }

    // The options (the account's playlists) load once the dialog's view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as PlaylistAddViewModel).onViewCreated(view)
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager? {
        return null
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
