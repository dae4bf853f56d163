/*
 * Shows a config notice popup built from a parcelable Content argument, records each showing in a
 * database and logs show and close analytics events. The view model gets the content and dialog
 * name when it is created, and its collapsed value dismisses the dialog. The companion receives
 * activity lifecycle callbacks and shows a dialog at once only in the foreground on a
 * PageActivity. Otherwise it keeps a single pending dialog. That dialog is shown on the next
 * resume, or through showPendingIfCreated when an activity has just been created.
 */
package app.config.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import analytics.AnalyticsSdk
import app.base.MvvmActivity as PageActivity
import app.binder.ScreenLifecycle
import app.configdialog2.ConfigDialogEntity
import app.dialog.HelpSection
import app.dialog.SaveMode
import app.dialog2.BaseDialogFragment
import app.dialog2.DialogCreationException
import app.dialog2.GuidePageHost
import app.ui.createMainPageDialog
import app.layout.LayoutConfig
import app.lifecycle.ActivityTracker
import app.lifecycle3.ForegroundTracker
import com.ixvonex.module.config_dialog_impl.config.Content
import com.ixvonex.module.config_dialog_impl.config_dialog.ConfigDialogViewModel
import com.ixvonex.module.config_dialog_impl.dao.ConfigDialogDatabase
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.getAppCompatActivity
import logging.Logger

class ConfigDialogFragment : BaseDialogFragment(), GuidePageHost {
    private val configType = HelpSection.Config

    /**
     * Read lazily from the "config_dialog_content" argument and null when there are no arguments
     * or no such key; createViewModel and onCreate both read it.
     */
    private val content by lazy {
        arguments?.getParcelable<Content>("config_dialog_content")
    }

    override fun createViewModel(): ScreenLifecycle {
        // Copies the content and dialog name into the view model's observable values so the bound
        // layout can show them.
        return getCurrentPageViewModel(ConfigDialogViewModel::class.java, null).apply {
            content.value = this@ConfigDialogFragment.content
            title.value = getDialogName()
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or window, this returns early, so neither the background change nor the
        // database record happens.
        val decorView = dialog?.window?.decorView ?: return
        // Zero is fully transparent in ARGB, so only the layout's own drawing is visible.
        decorView.setBackgroundColor(0)
        // An insert failure is only logged, so the dialog still shows.
        try {
            // Record when this dialog was shown
            ConfigDialogDatabase.getInstance().getDao().insert(ConfigDialogEntity(getDialogName(), System.currentTimeMillis()))
        } catch (e: Exception) {
            Logger.log(e)
        }
    }

    override fun executeBindings() {
        super.executeBindings()
        // The action button, once run, closes a popup whose content may be closed.
        (getViewModel() as ConfigDialogViewModel).collapsed.observe(this) { if (it == true) dismiss() }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Touching outside never closes the popup; back press still cancels it when onCreate made
        // it cancelable.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only an explicit true counts, so null content or a null canClose leaves the dialog not
        // cancelable.
        val showClose = content?.canClose == true
        isCancelable = showClose
        AnalyticsSdk.log("notice_popup", Pair("type", "show"), Pair("name", getDialogName()))
    }

    override fun getDialogType(): HelpSection {
        return configType
    }

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        return try {
            // If the main-page dialog cannot be built, the base class dialog is used instead.
            createMainPageDialog(this)
        } catch (e: DialogCreationException) {
            super.createDialog(savedInstanceState)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A dismiss() from the collapsed observer does not come through here, so only a user
        // cancel logs "close".
        AnalyticsSdk.log("notice_popup", Pair("type", "close"), Pair("name", getDialogName()))
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.c1, 33)
    }

    internal companion object : ForegroundTracker() {
        /**
         * Holds at most one waiting dialog with its save modes; a newer one replaces it.
         */
        private var pendingDialog: Pair<ConfigDialogFragment, List<SaveMode>>? = null

        /**
         * Set on any activity creation, so the following resume skips showing and leaves it to
         * showPendingIfCreated.
         */
        private var activityCreated = false

        fun showPending(activity: Activity?) {
            val pending = pendingDialog ?: return
            // Cleared before show so the dialog is not shown twice, and show can store it again if
            // it still cannot appear.
            pendingDialog = null
            show(pending.first, pending.second, activity)
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            activityCreated = true
        }

        fun show(
            dialog: ConfigDialogFragment,
            showType: List<SaveMode>,
            activity: Activity? = null
        ) {
            // Show now only while in the foreground on a page host; otherwise keep it for later
            if (isInForeground && (activity ?: ActivityTracker.getTopActivity()) is PageActivity) {
                // A null fragment manager goes to showInStack whenever no activity was passed in.
                val fragmentManager = if (activity != null) activity.getAppCompatActivity()?.supportFragmentManager else null
                dialog.showInStack(showType, fragmentManager)
            } else {
                val current = pendingDialog?.first
                // Storing the same dialog instance again logs no drop.
                if (current != null && current != dialog) {
                    // The earlier waiting dialog gets replaced
                    val name = pendingDialog?.first?.getDialogName().toString()
                    AnalyticsSdk.log("notice_popup", Pair("type", "drop_cache"), Pair("name", name))
                }
                pendingDialog = dialog to showType
            }
        }

        fun showPendingIfCreated() {
            // Shows the pending dialog only if an activity was created since the last reset; the
            // flag is then cleared either way.
            if (activityCreated) {
                showPending(null)
            }
            activityCreated = false
        }

        fun clearCreatedFlag() {
            activityCreated = false
        }

        override fun onActivityResumed(activity: Activity) {
            // Skipped right after a creation, because showPendingIfCreated handles that case.
            if (!activityCreated) {
                showPending(activity)
            }
        }
    }
}
