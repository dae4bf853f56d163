/*
 * Logs a show event for guide page 0, then opens the guide dialog in the stack using append save
 * mode.
 */
package guide

import action.ShowAction
import analytics.AnalyticsSdk
import app.dialog.SaveMode
import app.guide2.GuideDialog

class GuideShowAction : ShowAction {
    override fun show() {
        AnalyticsSdk.log(
            "guide_page",
            "type" to "show",
            "page" to 0.toString(),
        )
        GuideDialog().showInStack(listOf(SaveMode.Append))
    }
}
