/*
 * Locates the downloaded update APK and hands it off for installing. getApkFile builds the path
 * from the version name under an apk folder in the app's files storage. promptInstall checks that
 * this file exists and then passes its absolute path to the ActionLauncher service obtained from
 * AppJoint.
 */
package app.update

import android.content.Context
import app.feature2.ActionLauncher
import app.startup2.MainApplication as App
import io.github.prototypez.appjoint.AppJoint
import updateinfo.AppUpdateInfo
import java.io.File

object UpdateFiles {

    /**
     * Falls back to internal files when external storage is unavailable. Spaces in the version
     * name become underscores, e.g. "2.1 beta" gives ixvonex_2.1_beta.apk.
     */
    fun getApkFile(appUpdateInfo: AppUpdateInfo): File =
        File(
            "${
                App.instance.getExternalFilesDir(null)?.absolutePath
                    ?: App.instance.filesDir.absolutePath
            }${File.separator}apk${File.separator}", "ixvonex_${appUpdateInfo.versionName()}.apk"
                .replace(" ", "_")
        )

    /**
     * Does nothing when context is null or the APK file is missing.
     */
    fun promptInstall(context: Context?, updateInfo: AppUpdateInfo) {
        getApkFile(updateInfo).also { downloaded ->
            if (downloaded.exists() && context != null) {
                downloaded.absolutePath.let { path ->
                    AppJoint.service(ActionLauncher::class.java)
                        .launch(context, path)
                }
            }
        }
    }
}
