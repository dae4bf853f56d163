/*
 * Handles download events: when a download finishes with a non-empty path, it launches that file
 * through the ActionLauncher service found via AppJoint, using the held view's context. Start,
 * progress and error events do nothing, and the view model parameter is not kept.
 */
package app.config.dialog

import android.text.TextUtils
import android.view.View
import app.feature2.ActionLauncher
import com.ixvonex.module.config_dialog_impl.config_dialog.ConfigDialogViewModel
import download.DownloadListener
import io.github.prototypez.appjoint.AppJoint

class ConfigDownloadListener(
    viewModel: ConfigDialogViewModel,
    private val view: View
) : DownloadListener {

    override fun onStart(url: String, path: String) {
    }

    override fun onProgress(url: String, path: String, current: Long, total: Long) {
    }

    override fun onError(url: String, path: String, code: Int, msg: String?) {
    }

    override fun onFinish(url: String, path: String) {
        // An empty path means nothing to launch.
        if (TextUtils.isEmpty(path)) {
            return
        }
        AppJoint.service(ActionLauncher::class.java).launch(view.context, path)
    }

}
