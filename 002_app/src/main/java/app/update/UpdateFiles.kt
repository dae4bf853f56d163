package app.update

import android.content.Context
import app.feature2.ActionLauncher
import org.schabi.newpipe.App
import service.ServiceLocator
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
                App.getApp().getExternalFilesDir(null)?.absolutePath
                    ?: App.getApp().filesDir.absolutePath
            }${File.separator}apk${File.separator}", "ixvonex_${appUpdateInfo.versionName()}.apk"
                .replace(" ", "_")
        )

    fun promptInstall(context: Context?, updateInfo: AppUpdateInfo) {
        getApkFile(updateInfo).also { downloaded ->
            if (downloaded.exists() && context != null) {
                downloaded.absolutePath.let { path ->
                    ServiceLocator.get(ActionLauncher::class.java)
                        .launch(context, path)
                }
            }
        }
    }
}
