/*
 * Drives the app update dialog. onBundleReady fills the version, title, content and button texts
 * from updateInfo. downloadUpdate fetches the APK through a DownloadTask whose callbacks go to an
 * AppUpdateListener tied to this view model and the given info. completeInstall cancels the
 * notification and sets both dismissEvent and cancelEvent to true on the main thread.
 */
package com.welsabex.ixvonex.update.ui

import com.ixvonex.base_impl.mvvm.PageViewModel

import app.appupdate.AppUpdateListener
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.update.UpdateNotifier

import updateinfo.AppUpdateInfo

import download.DownloadTask
import download.Downloader

import free.pure.youtube.advanced.tuber.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.startup2.MainApplication as App

import java.io.File

class AppUpdateViewModel : PageViewModel<Any>(), DialogCallbacks {

    var updateInfo: AppUpdateInfo? = null

    var apkDownloader: Downloader? = null

    var installer: UpdateNotifier? = null

    var downloadProgress: Int = 0

    @Volatile
    var installStarted: Boolean = false

    val downloadCompleteLive: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun dismissEvent() = downloadCompleteLive

    val installEnabledLive: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun cancelEvent() = installEnabledLive

    val versionText: MutableLiveData<String> = MutableLiveData("")

    val titleText: MutableLiveData<String> = MutableLiveData("")

    val contentText: MutableLiveData<String> = MutableLiveData("")

    val statusText: MutableLiveData<String> = MutableLiveData("")

    val buttonText: MutableLiveData<String> = MutableLiveData("OK")

    val isButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    val progressValue: MutableLiveData<Int> = MutableLiveData(0)

    fun downloadUpdate(info: AppUpdateInfo) {
        if (apkDownloader == null) {
            // When there is no external files directory, the app's internal files directory is
            // used, under an "apk" subfolder.
            val apkDir = (App.instance.getExternalFilesDir(null) ?: App.instance.filesDir).absolutePath + File.separator + "apk" + File.separator
            // Spaces become underscores, e.g. version "1.2 beta" gives "ixvonex_1.2_beta.apk".
            val fileName = "ixvonex_${info.versionName()}.apk".replace(" ".toRegex(), "_")
            // The download URL is the info's "url" entry, with an empty string as the default.
            apkDownloader = DownloadTask(info.function.getString("url", ""), File(apkDir, fileName).absolutePath)
                    .apply { listener = AppUpdateListener(this@AppUpdateViewModel, info) }
        }
        // The task is built only on the first call; later calls start that same task again, bound
        // to the first info.
        apkDownloader!!.start()
    }

    fun completeInstall() {
        // Runs on the main thread, so setValue is allowed whatever thread calls this;
        // installStarted is volatile, so other threads see the flag.
        viewModelScope.launch(Dispatchers.Main) {
            installStarted = true
            installer?.cancelNotification()
            downloadCompleteLive.setValue(true)
            installEnabledLive.setValue(true)
        }
    }

    override fun onBundleReady() {
        // With no update info, the dialog goes straight to the completed state.
        if (updateInfo == null) {
            completeInstall()
            return
        }

        versionText.setValue("Version ${updateInfo!!.versionName()}")
        titleText.setValue(updateInfo!!.function.getString("title", ""))
        contentText.setValue(updateInfo!!.function.getString("content", ""))
        isButtonVisible.setValue(true)
        // Shows the uppercased install string when the APK is already present, otherwise "OK".
        buttonText.setValue(if (updateInfo!!.isApkExists()) App.instance.applicationContext.getString(R.string.install).uppercase() else "OK")
    }
}
