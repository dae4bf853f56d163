package rating

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.rating.RatingDialog
import app.service.api.AppWarmup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import review.ReviewManager
import share.views
import share.waitFor
import start.StartApp

/* Steps the rating tests take from the start. */

/**
 * The rating popup as it comes up from the start: a video page opened, ads blocked on it, the page
 * closed (its sheet collapsed), with the own server's review config on.
 */
internal fun ratingPopupAfterAVideo(): Pair<MainActivity, RatingDialog> {
    val activity = StartApp.launch("key_url=https://www.youtube.com/watch?v=stub0000001,key_link_type=STREAM")
    // the start fetches the remote config in the background
    waitFor { ReviewManager.reviewManager.isOpen() }
    // two ads blocked today
    repeat(2) { AppWarmup.warmUp() }
    BottomSheetBehavior.from<View>(activity.findViewById(R.id.bottomSheetLayout)).state = BottomSheetBehavior.STATE_COLLAPSED
    waitFor { StartApp.settle(); ShadowDialog.getLatestDialog() is RatingDialog }
    val popup = ShadowDialog.getLatestDialog() as RatingDialog
    assertTrue(popup.isShowing)
    return activity to popup
}

/** Picks the stars as a user's touch does. */
internal fun RatingDialog.rate(stars: Float) {
    val bar = views(window!!.decorView).filterIsInstance<RatingBar>().single()
    bar.rating = stars
    bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
    StartApp.settle()
}

internal fun RatingDialog.tap(text: String) {
    views(window!!.decorView).single { it is TextView && it.text.toString() == text }.performClick()
    StartApp.settle()
}
