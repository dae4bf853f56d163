/*
 * Shows the rating dialog and logs a rate_popup show event with the current scene. initDialog runs
 * first because the dialog is read right after it; show is skipped if the dialog stays null, but
 * the event is still logged.
 */
package app.popup

import android.content.Context
import analytics.AnalyticsSdk

internal class ShowRatePopupAction(
    private val ratingManager: RatingManager,
    private val context: Context,
) {

    suspend operator fun invoke() {
        ratingManager.initDialog(context)
        ratingManager.ratingDialog?.show()
        ratingManager.analytics.scene = ratingManager.scene
        AnalyticsSdk.log(
            "rate_popup",
            "scene" to ratingManager.analytics.scene,
            "type" to "show"
        )
    }
}
