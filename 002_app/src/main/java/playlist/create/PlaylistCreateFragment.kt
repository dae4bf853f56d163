/*
 * Dialog for creating a playlist. It reads a video URL and tracking params from its arguments and
 * writes them into a PlaylistCreateViewModel obtained through getActivityViewModel. Every time
 * this dialog creates its view model, it overwrites those two fields. It also supplies its layout
 * config, dialog name, dialog type and permission set to the base dialog.
 */
package playlist.create

import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog.SaveMode
import app.dialog2.BaseDialogFragment
import com.ixvonex.module.playlist_impl.page.playlist_create.PlaylistCreateViewModel
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig

class PlaylistCreateFragment: BaseDialogFragment(){

    /**
     * These are lazy and nullable, so missing arguments or keys leave the view model fields null.
     */
    private val createVideoUrl by lazy { arguments?.getString("CreateVideoUrl") }
    private val createTrackingParams by lazy { arguments?.getString("CreateTrackingParams") }

    override fun createViewModel(): ScreenLifecycle {
        return getActivityViewModel(PlaylistCreateViewModel::class.java).also {
            it.videoUrl = createVideoUrl
            it.trackingParams = createTrackingParams
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.cs, 33)
    }

    override fun onDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val defaultDialogName: String get() = "create_playlist"
    override fun getDialogType(): HelpSection = HelpSection.Manual
    /**
     * This getter builds a new single-element set on every read.
     */
    override val defaultPermissionSet: Set<SaveMode> get() = setOf(SaveMode.Append)
}
