/*
 * Handles clicks in the config dialog, with actionType fixed at construction choosing between
 * expanding the dialog and running the action in the dialog's content. The host is cast to
 * ConfigDialogBinding, and its viewModel supplies the LiveData the handler reads (content, title)
 * and posts to (expanded, the intent stream, collapsed). An action either posts a resolvable view
 * intent for an observer to start, opens the URL preferring a browser, or starts a background APK
 * download whose listener is tied to the view model and view. Afterwards, whether or not an action
 * ran, a closable dialog is collapsed and the click is traced.
 */
package app.configdialog.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import analytics.AnalyticsSdk
import app.browser.IntentUtils
import app.browser.UrlOpener
import app.App2 as ConfigDialogApp
import app.configdialog3.ConfigDialogBinding
import download.DownloadTask
import app.config.dialog.ConfigDownloadListener
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.showToast
import java.io.File
import java.util.concurrent.Executors

class ConfigDialogClickListener(
    private val host: ConfigDialogHost?,
    private val actionType: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Throws if host is null or is not a ConfigDialogBinding.
        val binding = host as ConfigDialogBinding
        // Any other actionType value makes the click do nothing.
        when (actionType) {
            ACTION_TYPE_EXPAND ->{
                binding.viewModel?.expanded?.postValue(true)
            }
            ACTION_TYPE_ACTION -> {
                binding.viewModel?.apply {
                    content.value?.action?.let { clickAction ->
                        // ordinal 0: view intent, 1: open in browser, 2: download the apk
                        when (clickAction.getActionType()?.ordinal) {
                            0 -> {
                                val intent = Intent().apply {
                                    action = Intent.ACTION_VIEW
                                    data = Uri.parse(clickAction.url)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                // The intent is posted only when some activity can handle it, and
                                // is otherwise dropped without notice.
                                if (IntentUtils.canResolveIntent(ConfigDialogApp.getApp(), intent)) {
                                    getIntentLiveData().postValue(intent)
                                }
                            }
                            1 -> {
                                UrlOpener.openUrlPreferBrowser(v.context, clickAction.url, "")
                            }
                            2 -> {
                                // Falls back to internal filesDir when getExternalFilesDir returns
                                // null, and the path always ends with a separator.
                                val storeDir = "${
                                    (ConfigDialogApp.getApp().getExternalFilesDir(null)
                                        ?: ConfigDialogApp.getApp().filesDir).absolutePath
                                }${File.separator}apk${File.separator}"
                                // The file is named by the URL's hashCode, so the same URL always
                                // maps to the same file, and a null URL gives "null.apk".
                                val file = File(storeDir, "${clickAction.url?.hashCode()}.apk")
                                // The toast appears only when the file is not yet present, and the
                                // download task below is created either way.
                                if (!file.exists()) {
                                    showToast(R.string.bk, Toast.LENGTH_LONG, ConfigDialogApp.getApp())
                                }
                                // A null URL is passed to the download as an empty string.
                                val task = DownloadTask(
                                    clickAction.url.orEmpty(), file.absolutePath
                                )
                                task.listener =
                                    ConfigDownloadListener(
                                        this, v
                                    )
                                // Each click creates its own single-thread executor, so the
                                // download runs off the calling thread.
                                val threadPoll=Executors.newSingleThreadExecutor()
                                threadPoll.execute(task)
                            }
                        }
                    }
                    // Collapses only when canClose is exactly true, so a null content or flag
                    // leaves the dialog open.
                    if (content.value?.canClose == true) {
                        collapsed.postValue(true)
                    }

                    // A null title is sent as the text "null".
                    AnalyticsSdk.trace("notice_popup", "type" to "click", "name" to "${title.value}")
                }
            }
        }
    }

    interface ConfigDialogHost

    companion object {
        const val ACTION_TYPE_EXPAND = 2
        const val ACTION_TYPE_ACTION = 1
    }
}
