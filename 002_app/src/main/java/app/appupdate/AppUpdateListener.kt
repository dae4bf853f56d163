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
import app.updateinfo.UpdateInfo
import com.welsabex.ixvonex.update.ui.AppUpdateViewModel
import download.DownloadListener
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.viewModelScope
import androidx.core.app.NotificationCompat.Builder as h
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.schabi.newpipe.App

/**
 * Feeds download callbacks into the update view model and a progress notification. Once
 * installStarted is set, only the analytics events still run.
 */
class AppUpdateListener(
    private val appUpdateViewModel: AppUpdateViewModel,
    private val updateInfo: UpdateInfo) : DownloadListener {

    override fun onDownloadSuccess(url: String, path: String) {
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","succ"))
        // The install prompt and notification cancel happen only if installation has not already
        // started.
        if (!appUpdateViewModel.installStarted) {
            // UI and install steps run on the main thread.
            appUpdateViewModel.viewModelScope.launch(Dispatchers.Main) {
                appUpdateViewModel.completeInstall()
                UpdateFiles.promptInstall(App.getApp(), updateInfo)
                appUpdateViewModel.installer?.cancelNotification()
            }
        }
    }


    override fun onDownloadFailed(url: String, path: String, code: Int, msg: String?) {
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","fail"), Pair("code",code.toString()), Pair("msg", if (TextUtils.isEmpty(msg)) "" else msg!!))
        yt.a.d.b("app update error, errCode: $code, msg: $msg")
        // retry the download at most twice
        if (appUpdateViewModel.downloadProgress < 2 && !appUpdateViewModel.installStarted) {
            ++appUpdateViewModel.downloadProgress
            // The old downloader is cleared so downloadUpdate starts a new one.
            appUpdateViewModel.apkDownloader = null
            appUpdateViewModel.downloadUpdate(updateInfo)
        }
    }

    override fun onDownloadProgress(url: String, path: String, v: Long, v1: Long) {
        if (appUpdateViewModel.installStarted) {
            return
        }
        // Percent of bytes done, truncated: 512 of 2048 gives 25.
        val p = (100.0f * v.toFloat() / v1).toInt()

        yt.a.d.c("app updating: $p")

        appUpdateViewModel.progressValue.a(p)
        appUpdateViewModel.statusText.a("$p%")

        appUpdateViewModel.installer?.let {
            val shortVersion = updateInfo.versionName()

            try {
                val app: Application = App.getApp()
                val context = app.applicationContext

                // The manager and notification are created once and reused. Only the content view
                // is rebuilt on each progress tick.
                if (it.notificationManager == null) {
                    it.notificationManager = it.getNotificationManager(context)
                }

                if (it.notification == null) {
                    val mBuilder = h(context, "vid_channel_default")
                    mBuilder.a(BitmapFactory.decodeResource(context.resources, R.mipmap.a))
                    mBuilder.D = Color.parseColor("#ea3f40")
                    mBuilder.P.icon = R.mipmap.a
                    mBuilder.a(Notification.FLAG_AUTO_CANCEL, true)
                    it.notification = mBuilder.a()
                }

                val notification = it.notification!!
                notification.contentView = RemoteViews(context.packageName, R.layout.gl)
                notification.contentView.setProgressBar(R.id.s9, 100, p, false)
                notification.contentView.setTextViewText(R.id.zl,
                    "videoapp V$shortVersion")
                notification.contentView.setTextViewText(R.id.zp, "$p%")

                // abs keeps the notification id non-negative, and the same id updates one
                // notification in place.
                val notifyId = abs(UpdateNotifier.notificationId)
                it.notificationManager!!.notify(notifyId, notification)
            } catch (e: Exception) {
                yt.a.d.a(e)
            }
        }
    }

    override fun onDownloadBegin(url: String, path: String) {
        AnalyticsSdk.EventTracker.track("app_update", Pair("type","begin"))
        if (appUpdateViewModel.installStarted) {
            return
        }

        appUpdateViewModel.isButtonVisible.a(false)
        appUpdateViewModel.progressValue.a(0)
        appUpdateViewModel.statusText.a("0%")

        // Each download start gets a fresh notifier, so progress does not reuse a previous
        // notification.
        appUpdateViewModel.installer = UpdateNotifier()
    }
}
