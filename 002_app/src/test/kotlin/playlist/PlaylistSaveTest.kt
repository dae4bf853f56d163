package playlist

import android.view.View
import android.widget.EditText
import app.SignInPage
import app.dialog2.BaseDialogFragment
import app.playlist2.PlaylistFragment
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import playlist.create.PlaylistCreateFragment
import start.StartApp

/** The video page's save action (signed in) opens the save-to dialog with the account's playlists; a playlist created there holds the video and shows in the Library. */
@RunWith(RobolectricTestRunner::class)
class PlaylistSaveTest {
    @Test @Config(qualifiers = "h800dp") // the Library tab's playlist rows stand under its sections
    fun aPlaylistCreatedFromTheVideoPageIsListedInTheLibrary() {
        SignInPage.signIn()
        val main = StartApp.launch("key_url=https://www.youtube.com/watch?v=kLabBread02,key_link_type=STREAM")
        BaseDialogFragment.dialogStack.toList().forEach { it.dismissAllowingStateLoss() }
        StartApp.settle()
        val video = main.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        val end = System.currentTimeMillis() + 20_000
        while (video.getVideoDetailData() == null && System.currentTimeMillis() < end) StartApp.settle()
        video.requireView().requireViewById<View>(R.id.em).performClick()
        StartApp.settle()

        // The dialog's options: watch later and the account's playlists, and its create entry.
        val add = main.supportFragmentManager.fragments.filterIsInstance<PlaylistAddFragment>().single()
        val options = StartApp.visibleTexts(add.requireView())
        assertTrue(options.toString(), options.containsAll(listOf("Watch later", "Watch again", "New playlist")))
        StartApp.tap(add.requireView(), "New playlist")
        val create = main.supportFragmentManager.fragments.filterIsInstance<PlaylistCreateFragment>().single()
        StartApp.views(create.requireView()).filterIsInstance<EditText>().single().setText("Bread nights")
        StartApp.tap(create.requireView(), "OK")

        // Back lowers the video page to its mini player, and the tabs show again.
        main.onBackPressed()
        StartApp.settle()
        SignInPage.tap(main, "Library")
        StartApp.waitFor(main, "Bread nights")
        // The new playlist holds the video.
        StartApp.tap(main, "Bread nights")
        val page = StartApp.fragments(main.supportFragmentManager).filterIsInstance<PlaylistFragment>().single()
        StartApp.waitFor(main, "Sourdough starter basics")
        assertTrue(StartApp.visibleTexts(page.requireView()).toString(), "Sourdough starter basics" in StartApp.visibleTexts(page.requireView()))
    }
}
