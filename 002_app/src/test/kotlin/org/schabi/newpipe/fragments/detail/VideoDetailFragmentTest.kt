/*
 * Opens the video page from a link and checks its detail texts, view counts and a related title.
 * It then taps share, goes through sign-in via watch later, and likes the video. Watch later,
 * subscribe and a fresh parser request confirm that each change reached the account. The test ends
 * by tapping a related video.
 */
package org.schabi.newpipe.fragments.detail

import android.view.View
import android.widget.TextView
import app.SignInPage
import app.history3.VideoDetailRequest
import app.history3.WatchHistory
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import share.link.LinkShareFragment
import start.StartApp

/**
 * The video page from the start's video link: its detail, like, watch later, subscribe, share and a
 * related video, signed in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDetailFragmentTest {
    private val url = "https://www.youtube.com/watch?v=kLabPasta01"

    private fun texts(page: VideoDetailFragment) = StartApp.visibleTexts(page.requireView())

    /**
     * Settles up to 100 times, skipping the settle once done holds, and then asserts done. There
     * is no early exit, so done is evaluated up to 101 times.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (!done()) StartApp.settle() }
        assertTrue(done())
    }

    @Test
    fun theVideoPageShowsItsDetailAndKeepsLikeAndSubscribe() {
        val activity = StartApp.launch("key_url=$url,key_link_type=STREAM")
        val page = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        waitFor { page.getVideoDetailData() != null }
        // Later like checks read isLiked on this same object, captured once here.
        val detail = page.getVideoDetailData()!!
        val shown = texts(page)
        assertTrue(shown.toString(), shown.containsAll(listOf("Pasta in ten minutes", "Kitchen Lab", "Subscribe", "Comments",
            "Background", "Watch later", "Save", "Download", "Share", "Related videos", detail.likeCount.toString())))
        assertTrue(shown.toString(), shown.containsAll(listOf("1.8M views", "182K subscribers")))
        assertTrue(shown.toString(), shown.contains("Sourdough starter basics"))

        // share opens the link share page (before signing in, whose page then stays the top one)
        page.requireView().requireViewById<View>(R.id.ek).performClick()
        StartApp.settle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is LinkShareFragment })

        // signed out, watch later opens the sign-in page first (signing in there)
        page.requireView().requireViewById<View>(R.id.ej).performClick()
        // The opened page must be AccountActivity; finishing it completes sign-in before the like
        // below.
        SignInPage.finish(SignInPage.opened(activity).also { assertTrue(it is AccountActivity) })
        // The count is read after sign-in and before the like, so a count of 41 makes the page
        // show 42.
        val likes = detail.likeCount
        page.requireView().requireViewById<View>(R.id.f8).performClick()
        waitFor { detail.isLiked }
        assertTrue(texts(page).contains((likes + 1).toString()))

        // watch later puts the video in the account's watch-later list (the Library's Watch later)
        page.requireView().requireViewById<View>(R.id.ej).performClick()
        // The expected toast is R.string.a1_ formatted with R.string.a1k.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.a1_, activity.getString(R.string.a1k)) }
        // A new view model reads the account's watch-later list directly, independent of the page.
        val watchLater = runBlocking { WatchLaterInsideListViewModel().refreshItems()!!.map { it.title } }
        assertTrue(watchLater.toString(), watchLater.contains("Pasta in ten minutes"))

        SignInPage.tap(activity, "Subscribe")
        waitFor { texts(page).contains("Subscribed") }
        // A fresh detail request checks that like, count and subscription were stored, not just
        // shown.
        val again = WatchHistory.parser!!.requestVideoDetailInfo(VideoDetailRequest(url, false, "")).data!!
        assertTrue(again.isLiked)
        assertEquals(likes + 1, again.likeCount)
        assertTrue(again.isSubscribed)

        SignInPage.tap(activity, "Sourdough starter basics")
        // Tapping the related video replaces the fragment in bottomSheetLayout with a new one.
        val related = activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) as VideoDetailFragment
        assertEquals("https://www.youtube.com/watch?v=kLabBread02", related.requireArguments().getString("key_url"))
        // The view is nullable here because the new fragment may not have created it yet.
        waitFor { related.view?.findViewById<TextView>(R.id.fe)?.text == "Sourdough starter basics" }
    }
}
