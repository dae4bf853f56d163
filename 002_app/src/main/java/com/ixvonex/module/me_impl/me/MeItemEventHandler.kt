package com.ixvonex.module.me_impl.me

import android.content.Intent
import android.view.View
import app.update.UpdateChecker
import io.github.prototypez.appjoint.AppJoint
import me.IMeItemEvent
import org.schabi.newpipe.settings.SettingsActivity
import review.ReviewManager
import ui.bridge.ContextCallback

/**
 * The me page's row actions (IMeItemEvent, through AppJoint): the settings screen, the rating
 * page, the feedback page, the update check.
 */
internal class MeItemEventHandler : IMeItemEvent {
    /** The page's text below the menu offers nothing of its own. */
    override fun onItemShow(view: View) {
    }

    override fun onItemClick(view: View) {
        ReviewManager.reviewManager.launchReviewFlow(view.context, "normal")
    }

    override fun onItemLongClick(view: View) {
        AppJoint.service(ContextCallback::class.java)?.handle(view.context, "me")
    }

    override fun onItemExpose(view: View) {
        view.context.startActivity(Intent(view.context, SettingsActivity::class.java))
    }

    override fun onItemDetach(view: View) {
        UpdateChecker.instance.checkForUpdate(true, true, "me")
    }
}
