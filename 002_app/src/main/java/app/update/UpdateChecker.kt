/*
 * Decides whether to show the app update dialog. A single shared instance is created lazily under
 * a lock. Each check builds an UpdateRequest and a fresh AppUpdateInfo and compares the info's
 * version code against a fixed threshold. If the version is newer, it records whether the APK is
 * already on disk and shows AppUpdateDialog with the info. Otherwise it shows a toast, but only
 * for user-started checks.
 */
package app.update

import android.os.Bundle
import app.appupdate.AppUpdateDialog
import app.dialog2.BaseDialogFragment
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.showToast
import app.startup2.MainApplication
import updateinfo.AppUpdateInfo
import updateinfo.AppUpdateInfo as AppUpdateInfoImpl
import updateinfo.UpdateRequest
import java.io.File

class UpdateChecker private constructor() {

    /**
     * Assigned on every checkForUpdate call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdateInfo: AppUpdateInfo

    fun checkForUpdate(
        isUserCheck: Boolean,
        isForceCheck: Boolean,
        trigger: String
    ) {
        UpdateRequest().apply {
            this.isForceCheck = isForceCheck
            this.isUserCheck = isUserCheck
            this.trigger = trigger
        }.also { request ->
            appUpdateInfo = AppUpdateInfoImpl()
            // Only codes above 20700011 count as an update, e.g. 20700012 shows the dialog while
            // 20700011 falls through.
            if (appUpdateInfo.versionCode() > 20700011) {
                val destPath = UpdateFiles.getApkFile(appUpdateInfo).path
                val isApkExists = File(destPath).exists()
                // Tells the dialog whether a download already exists at the path from
                // UpdateFiles.getApkFile.
                appUpdateInfo.setApkExists(isApkExists)
                val dialog = AppUpdateDialog()
                dialog.arguments = Bundle().apply {
                    // Passed under update_info with putSerializable, so the dialog reads it back
                    // by that key.
                    putSerializable("update_info", appUpdateInfo)
                }
                BaseDialogFragment.showDialog(dialog)
            } else if (isUserCheck) {
                // Automatic checks stay silent; only user-started checks get this feedback.
                showToast(R.string.l3, 1, MainApplication.instance)
            }
        }
    }

    companion object {

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateChecker() }
    }
}
