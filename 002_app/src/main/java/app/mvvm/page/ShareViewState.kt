package app.mvvm.page

import android.content.Intent
import android.content.pm.PackageManager
import app.share2.ShareApplication
import appchooser.AppItem

/**
 * Lists the apps that take a share intent, one item per matching activity.
 */
class ShareViewState {
    fun resolve(intent: Intent): List<AppItem> {
        val packageManager = ShareApplication.app.packageManager
        return packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).map {
            AppItem(it.activityInfo.packageName, it.loadIcon(packageManager), it.loadLabel(packageManager))
        }
    }
}
