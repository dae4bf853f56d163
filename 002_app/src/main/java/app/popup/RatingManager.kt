/*
 * Decides when to show the in-app rating popup and reacts to the stars the user picks.
 * launchReviewFlow stores the scene and, off the main thread, shows the popup directly for
 * "normal", or only when shouldShowRating allows for "video_detail" (with an extra open-count
 * gate) and "download" (without one). It then bumps the show count and last show time in
 * ReviewStoreHolder's store. The popup is launched on the main thread. Its callbacks dismiss it,
 * log to RateLogger, and send the user either to the store (five stars) or to feedback, saving the
 * rating that shouldShowRating later reads.
 */
package app.popup

import android.content.Context
import app.action.ActionState
import app.action.ReviewControl
import app.action.VendingAction
import app.rating.RatingDialog
import app.review.ReviewStoreHolder
import app.review2.ReviewActionDispatcher
import app.review2.ReviewActionHandler
import app.service.api.BuriedService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import rate.RateLogger
import review.ReviewManager

class RatingManager : ReviewManager, RatingCallback {
    /**
     * Last scene given to launchReviewFlow; initDialog and showFeedback pass it on.
     */
    internal var scene: String = "";

    internal val analytics: RateLogger by lazy { RateLogger() }
    private val storeLauncher: ReviewActionHandler by lazy { ReviewActionDispatcher() }
    private val preferenceStore: ActionState by lazy { ReviewControl() }
    private val payload: VendingAction by lazy { VendingAction() }

    override fun launchReviewFlow(context: Context, scene: String) {
        GlobalScope.launch(Dispatchers.IO) {
            this@RatingManager.scene = scene
            // Unknown scenes do nothing, but they still overwrite the stored scene.
            when {
                "normal" == this@RatingManager.scene -> {
                    showRatePage(context)
                }
                "video_detail" == scene -> {
                    showIfNeeded(context)
                }
                "download" == scene -> {
                    recordShow(context)
                }
            }
        }
    }

    override suspend fun checkReviewEligibility(): Boolean {
        return shouldShowRating(preferenceStore)
    }

    override fun isOpen(): Boolean {
        return preferenceStore.isOpen()
    }

    private suspend fun showIfNeeded(context: Context) {
        val openCount = BuriedService.state.state
        // Skipped until more than one ad was blocked today, so a new user is not asked at once.
        if (openCount <= 1) {
            return
        }

        val show = shouldShowRating(preferenceStore)
        if (!show) {
            return
        }
        // showRatePage returns after launching a Main coroutine, so the counters below are written
        // without waiting for the popup.
        showRatePage(context)

        try {
            // Counter that shouldShowRating compares with the state's limit, e.g. a stored 2
            // becomes 3; a failed read or write is only logged.
            val showCount = ReviewStoreHolder.reviewStore.getInt("show_count", 0) + 1
            ReviewStoreHolder.reviewStore.putInt("show_count", showCount)
        } catch (e: Exception) {
            Logger.w(e, "Fail to increase")
        }

        // Wall-clock milliseconds; shouldShowRating measures the cooldown from this stamp.
        val time = System.currentTimeMillis()
        try {
            ReviewStoreHolder.reviewStore.putLong("last_show_time", time)
        } catch (e: Exception) {
            Logger.w(e, "Fail to setLastShowTime")
        }
    }

    /**
     * Same steps as showIfNeeded, without the open-count gate.
     */
    private suspend fun recordShow(context: Context) {
        val show = shouldShowRating(preferenceStore)
        if (!show) {
            return
        }

        showRatePage(context)

        // show count
        try {
            val showCount = ReviewStoreHolder.reviewStore.getInt("show_count", 0) + 1
            ReviewStoreHolder.reviewStore.putInt("show_count", showCount)
        } catch (e: Exception) {
            Logger.w(e, "Fail to increase")
        }

        val time = System.currentTimeMillis()
        try {
            ReviewStoreHolder.reviewStore.putLong("last_show_time", time)
        } catch (e: Exception) {
            Logger.w(e, "Fail to setLastShowTime")
        }
    }

    internal fun initDialog(context: Context) {
        // create dialog
        ratingDialog = RatingDialog(context, scene, this)
    }

    /**
     * Set by initDialog and cleared by onRatingChanged; while null, feedback and the store launch
     * are skipped, though rateInStore still saves 5.
     */
    internal var ratingDialog: RatingDialog? = null

    override fun onRatingChanged(rating: Float) {
        ratingDialog = null
        analytics.logRatePopup("dismiss", rating.toInt())
    }

    override fun onRatingPreview(rating: Float) {
        // Picking five stars acts at once, without waiting for confirm.
        if (rating >= 5) {
            rateInStore()
            ratingDialog?.dismiss()
            analytics.logRatePopup("rate", rating.toInt())
        }
    }

    override fun onRatingDismissed(rating: Float) {
        ratingDialog?.dismiss()
        analytics.logRatePopup("close", rating.toInt())
    }

    override fun onRatingConfirmed(rating: Float) {
        ratingDialog?.dismiss()

        analytics.logRatePopup("rate", rating.toInt())
        // Below five, the stored rating switches the next cooldown in shouldShowRating from
        // state.rank hours to state.type days.
        if (rating < 5) {
            showFeedback()
            saveRating(rating)
        } else {
            rateInStore()
        }
    }

    private fun showFeedback() {
        val context = ratingDialog?.getActivity() ?: return
        storeLauncher.showFeedback(context, scene)
    }

    private fun rateInStore() {
        val context = ratingDialog?.getActivity()
        if (context != null) {
            storeLauncher.handleReviewAction(context, payload, analytics)
        }
        // Saved even when no activity was available, so shouldShowRating stops offering the popup
        // (last_rating ≥ 5).
        saveRating(5f)
    }

    suspend fun showRatePage(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            ShowRatePopupAction(this@RatingManager, context)()
        }
    }

    private fun saveRating(rating: Float) {
        // The write runs on IO off the caller's thread; failures are only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ReviewStoreHolder.reviewStore.putFloat("last_rating", rating)
            } catch (e: Exception) {
                Logger.w(e, "Fail to setRating")
            }
        }
    }
}
