/*
 * Starts a review or rating page from a configured link, or forwards a feedback request to the
 * ContextCallback service found through AppJoint. handleReviewAction asks the package manager
 * which activities can view the target deeplink, and falls back to the universal deeplink when
 * that fails. startActivity builds and fires the view intent. The optional callback learns which
 * package and link were tried and whether the launch succeeded.
 */
package app.review2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.action.ActionLinks
import ui.bridge.ContextCallback
import io.github.prototypez.appjoint.AppJoint
import logging.Logger
import rate.ReviewCallback

internal class ReviewActionDispatcher : ReviewActionHandler {
    override fun showFeedback(context: Context, scene: String) {
        val feedbackService: ContextCallback = AppJoint.service(ContextCallback::class.java)
        feedbackService.handle(context, scene)
    }

    override fun handleReviewAction(context: Context, iReviewActionConf: ActionLinks, callback: ReviewCallback?): Boolean {
        var isSuccess = false

        // The target link is used only if some activity resolves it and, when a package name is
        // set, one of those resolvers belongs to that package. For example, packageName "x" with
        // resolvers only in "y" falls through to the universal link.
        val result = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(iReviewActionConf.targetDeeplink)), 0)
        if (result.isNullOrEmpty().not()
            && (iReviewActionConf.packageName.isNullOrEmpty()
                    || result.any { it.activityInfo.applicationInfo.packageName == iReviewActionConf.packageName })) {
            isSuccess = startActivity(
                context,
                iReviewActionConf.packageName,
                iReviewActionConf.targetDeeplink
            )
            callback?.onResult(iReviewActionConf.packageName, iReviewActionConf.targetDeeplink, isSuccess)
        } else if (context.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(iReviewActionConf.universalDeeplink)), 0).isNullOrEmpty().not()) {
            // The universal link is opened with an empty package, so no package is set on the
            // intent and any handler may take it. The callback is given "" as the package.
            isSuccess = startActivity(
                context,
                "",
                iReviewActionConf.universalDeeplink
            )
            callback?.onResult("", iReviewActionConf.universalDeeplink, isSuccess)
        }

        // Stays false when neither link resolves, and the callback is not called in that case.
        return isSuccess
    }

    // Opens the link in a new task; package and data are only set when not empty.
    private fun startActivity(context: Context?, packageName: String?, uri: String?): Boolean {
        if (context == null) return false
        val intent = Intent(Intent.ACTION_VIEW)
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName)
        }
        if (!TextUtils.isEmpty(uri)) {
            intent.data = Uri.parse(uri)
        }
        // NEW_TASK is needed because the context may not be an Activity. Any exception from the
        // launch, such as no matching activity, is logged and reported as false.
        return try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }
}
