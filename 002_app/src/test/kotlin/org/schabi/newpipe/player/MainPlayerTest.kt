package org.schabi.newpipe.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.activation3.PrefsHelper
import app.backgroundplay.BackgroundPlaySearchDialog
import app.dialog2.BaseDialogFragment
import com.ixvonex.module.play_background_impl.lock_screen.LockScreenActivity
import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialog
import com.google.gson.Gson
import dialog.CommonDialog
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import playqueue.PlayQueue
import start.StartApp
import java.time.Duration

/**
 * Playing a video from the start: the video page's play and background-play buttons start the player
 * service, which hands ExoPlayer the stream the analysis found and posts the player notification,
 * whose pause button pauses it; going to the background keeps both. Locking the screen while a
 * video plays brings the lock-screen reminder when background play's config says so.
 */
@RunWith(RobolectricTestRunner::class)
class MainPlayerTest {
    private val url = "https://www.youtube.com/watch?v=ntbAcoust03"

    @Test
    fun theVideoPagesBackgroundPlayPlaysWithItsNotification() {
        // the video's page, opened from a link, and its background-play button
        val main = openVideoPage(R.id.el)
        val activity = main.get()
        val player = startedPlayer().get()
        waitFor { player.player?.streamUrl != null }

        val exo = player.player!!.simpleExoPlayer
        val handed = exo.currentMediaItem!!.playbackProperties!!.uri.toString()
        assertEquals(player.player!!.streamUrl, handed)
        assertTrue(handed, handed.contains("/videoplayback?") && handed.contains("id=ntbAcoust03") && handed.contains("mime=audio"))
        assertTrue(exo.playWhenReady)

        val notification = posted()
        assertEquals("Acoustic cover session", notification.extras.getString(Notification.EXTRA_TITLE))

        // the activity goes to the background: the player and its notification stay
        main.pause().stop()
        StartApp.settle()
        assertTrue(exo.playWhenReady)
        assertNotNull(posted())

        // the notification's pause button
        val pauseLabel = activity.getString(R.string.ii)
        notification.actions.first { it.title == pauseLabel }.actionIntent.send()
        StartApp.settle()
        assertFalse(exo.playWhenReady)
        assertTrue(posted().actions.any { it.title == activity.getString(R.string.ij) })
    }

    @Test
    fun aVideoOnTheMainPlayerGoesOnInTheBackgroundWhileBackgroundPlayIsOn() {
        // the video page's play button (background play is on for a new user, as the config says)
        val main = openVideoPage(R.id.ez)
        val player = startedPlayer().get()
        waitFor { player.player?.streamUrl != null }
        val handed = player.player!!.simpleExoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString()
        assertTrue(handed, handed.contains("id=ntbAcoust03") && handed.contains("mime=video"))
        assertEquals("Acoustic cover session", posted().extras.getString(Notification.EXTRA_TITLE))

        main.pause().stop()
        StartApp.settle()
        assertTrue(player.player!!.simpleExoPlayer.playWhenReady)
        assertTrue(VideoDetailFragment.backgroundPlaying)
    }

    @Test
    fun lockingTheScreenWhileAVideoPlaysBringsTheReminderThatGoesOnInTheBackground() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication()
        val main = openVideoPage(R.id.ez)
        val player = startedPlayer().get()
        waitFor { player.player?.streamUrl != null }

        // the screen goes off: background play's lock-screen mode (a new user's, as the config says)
        main.pause().stop()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        StartApp.settle()
        val remind = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == LockScreenRemindingActivity::class.java.name }
        val page = Robolectric.buildActivity(LockScreenRemindingActivity::class.java, remind).setup().get()
        StartApp.settle()
        assertEquals(MainPlayer::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // the reminder's positive button opens the app on the background player with the queue
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        dialog.dialog!!.window!!.decorView.findViewById<Button>(R.id.zn)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("key_is_background", false))
        assertEquals(listOf(url), Gson().fromJson(opened.getStringExtra("play_queue_key"), PlayQueue::class.java).urls)
    }

    @Test
    fun lockingTheScreenWhileTheBackgroundPlayerPlaysBringsTheLockScreenPlayer() {
        val app = RuntimeEnvironment.getApplication()
        val main = openVideoPage(R.id.el)
        val player = startedPlayer().get()
        waitFor { player.player?.streamUrl != null }
        val exo = player.player!!.simpleExoPlayer

        // the screen goes off in background play's lock-screen mode (a new user's, as the config says)
        main.pause().stop()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        StartApp.settle()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == LockScreenActivity::class.java.name }
        val lock = Robolectric.buildActivity(LockScreenActivity::class.java, opened).setup()
        StartApp.settle()
        val root = lock.get().supportFragmentManager.fragments.filterIsInstance<LockScreenDialog>().single().requireView()
        assertEquals("Acoustic cover session", root.requireViewById<TextView>(R.id.zo).text.toString())

        // its play/pause button pauses the player; the lock button locks the page
        root.requireViewById<View>(R.id.lock_play).performClick()
        assertFalse(exo.playWhenReady)
        assertEquals(View.GONE, root.requireViewById<View>(R.id.lock_hint).visibility)
        root.requireViewById<View>(R.id.lock_button).performClick()
        StartApp.settle()
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.lock_hint).visibility)

        // a swipe to the right unlocks and closes it
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 1f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 5000f, 1f, 0))
        StartApp.settle()
        assertTrue(lock.get().isFinishing)
    }

    @Test
    fun backgroundPlayInSearchModeSearchesForTheMediaBeforePlaying() {
        // an old user: background play's search mode, as the config says
        PrefsHelper.putLong("insttime", System.currentTimeMillis() - 30 * 86_400_000L)
        // the dialog stack is the process's; earlier tests' activities left theirs open
        BaseDialogFragment.dialogStack.clear()
        try {
            val main = openVideoPage(R.id.el)
            val page = main.get().supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
            page.childFragmentManager.executePendingTransactions()
            val dialog = page.childFragmentManager.fragments.filterIsInstance<BackgroundPlaySearchDialog>().single()
            DataBindingUtil.findBinding<ViewDataBinding>(dialog.requireView())!!.executePendingBindings()
            assertEquals("Acoustic cover session", dialog.requireView().requireViewById<TextView>(R.id.av_2).text.toString())
            val app = RuntimeEnvironment.getApplication()
            assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component!!.className == MainPlayer::class.java.name })

            // once the search has run, the dialog goes and the background player plays the video
            waitFor { !dialog.isAdded && shadowOf(app).peekNextStartedService() != null }
            val player = startedPlayer().get()
            waitFor { player.player?.streamUrl != null }
            assertTrue(player.player!!.isBackgroundPlayer())
        } finally {
            PrefsHelper.putLong("insttime", 0L)
        }
    }

    /** Opens the video's page from a link and taps one of its buttons once the detail is there. */
    private fun openVideoPage(button: Int): ActivityController<MainActivity> {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
            .putExtra("key_url", url).putExtra("key_link_type", StreamingService.LinkType.STREAM)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        StartApp.settle()
        StartApp.closeStartDialogs()
        val page = main.get().supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        waitFor { page.streamInfo != null }
        page.requireView().requireViewById<View>(button).performClick()
        return main
    }

    private fun startedPlayer(): ServiceController<MainPlayer> {
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MainPlayer::class.java.name, intent.component!!.className)
        return Robolectric.buildService(MainPlayer::class.java, intent).create().startCommand(0, 1)
    }

    private fun posted(): Notification {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).getNotification(123789)!!
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }
}
