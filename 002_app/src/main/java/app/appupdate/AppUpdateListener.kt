/*
 * Turns download callbacks for an app update into analytics events, LiveData updates and a custom
 * progress notification, and prompts installation once the file is done. The four callbacks share
 * state on AppUpdateViewModel. installStarted stops them from driving the UI. downloadProgress
 * counts retries. installer holds the UpdateNotifier that onStart creates and that onProgress
 * later fills with a cached notification manager and notification. onError can restart the
 * download through the view model.
 */
package app.appupdate

import android.app.Application
import android.app.Notification
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.widget.RemoteViews
import analytics.AnalyticsSdk
import app.update.UpdateFiles
import app.update.UpdateNotifier
import updateinfo.AppUpdateInfo as UpdateInfo
import com.welsabex.ixvonex.update.ui.AppUpdateViewModel
import download.DownloadListener
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.viewModelScope
import androidx.core.app.NotificationCompat.Builder
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.startup2.MainApplication as App
import logging.Logger

class AppUpdateListener(
    private val appUpdateViewModel: AppUpdateViewModel,
    private val updateInfo: UpdateInfo) : DownloadListener {

    override fun onFinish(url: String, path: String) {
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","succ"))
        if (!appUpdateViewModel.installStarted) {
            // The work runs on the main dispatcher in viewModelScope, so it is cancelled if the
            // view model is cleared before it runs.
            appUpdateViewModel.viewModelScope.launch(Dispatchers.Main) {
                appUpdateViewModel.completeInstall()
                UpdateFiles.promptInstall(App.instance, updateInfo)
                appUpdateViewModel.installer?.cancelNotification()
            }
        }
    }


    override fun onError(url: String, path: String, code: Int, msg: String?) {
        // A null or empty msg is sent as "", so the event always carries a string value.
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","fail"), Pair("code",code.toString()), Pair("msg", if (TextUtils.isEmpty(msg)) "" else msg!!))
        Logger.w("app update error, errCode: $code, msg: $msg")
        // retry the download at most twice
        if (appUpdateViewModel.downloadProgress < 2 && !appUpdateViewModel.installStarted) {
            ++appUpdateViewModel.downloadProgress
            appUpdateViewModel.apkDownloader = null
            appUpdateViewModel.downloadUpdate(updateInfo)
        }
    }

    override fun onProgress(url: String, path: String, v: Long, v1: Long) {
        if (appUpdateViewModel.installStarted) {
            return
        }
        // This uses float division truncated by toInt. For example, v = 512 and v1 = 2048 give
        // 25.0, so p is 25.
        val p = (100.0f * v.toFloat() / v1).toInt()

        Logger.d("app updating: $p")

        // postValue may be called from any thread, unlike setValue.
        appUpdateViewModel.progressValue.postValue(p)
        appUpdateViewModel.statusText.postValue("$p%")

        appUpdateViewModel.installer?.let {
            val shortVersion = updateInfo.versionName()

            try {
                val app: Application = App.instance
                val context = app.applicationContext

                // The manager and the notification are created once and cached on the installer,
                // so later progress calls only refresh the content view.
                if (it.notificationManager == null) {
                    it.notificationManager = it.getNotificationManager(context)
                }

                if (it.notification == null) {
                    val mBuilder = Builder(context, "vid_channel_default")
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.a))
                    mBuilder.setColor(Color.parseColor("#ea3f40"))
                    mBuilder.setSmallIcon(R.mipmap.a)
                    mBuilder.setAutoCancel(true)
                    it.notification = mBuilder.build()
                }

                val notification = it.notification!!
                // A fresh RemoteViews is set on every call, so the view carries only the current
                // values.
                notification.contentView = RemoteViews(context.packageName, R.layout.gl)
                notification.contentView.setProgressBar(R.id.s9, 100, p, false)
                notification.contentView.setTextViewText(R.id.zl,
                    "videoapp V$shortVersion")
                notification.contentView.setTextViewText(R.id.zp, "$p%")

                // The same id is used on every update, so each notify replaces the previous
                // progress notification instead of stacking new ones.
                val notifyId = abs(UpdateNotifier.notificationId)
                it.notificationManager!!.notify(notifyId, notification)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override fun onStart(url: String, path: String) {
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","begin"))
        // Analytics is tracked before this guard, so a start after install began is still counted.
        if (appUpdateViewModel.installStarted) {
            return
        }

        appUpdateViewModel.isButtonVisible.postValue(false)
        appUpdateViewModel.progressValue.postValue(0)
        appUpdateViewModel.statusText.postValue("0%")

        // Each start gets a new UpdateNotifier, so onProgress rebuilds the manager and
        // notification for the new download.
        appUpdateViewModel.installer = UpdateNotifier()
    }
}
