/*
 * Opens an APK at a given path through an ACTION_VIEW intent with the package-archive MIME type.
 * launch builds the intent, and getUriForFile chooses the data URI: a FileProvider content URI on
 * API 24 and up, a plain file URI below that.
 */
package app.databinding.extra

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.feature2.ActionLauncher
import java.io.File
import logging.Logger

class ApkInstaller : ActionLauncher {

    /**
     * The authority is the package name plus ".provider", so it must match the manifest's
     * FileProvider entry; a null file throws here.
     */
    fun getProviderUri(
        context: Context,
        apkFile: File?
    ): Uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", apkFile!!)

    fun getUriForFile(
        context: Context,
        apkFile: File?
    ): Uri = if (Build.VERSION.SDK_INT >= 24) getProviderUri(context, apkFile) else Uri.fromFile(apkFile)


    override fun launch(
        context: Context?,
        action: String?
    ) {
        // Returns silently when the path is null, the file does not exist or the context is null.
        val apkPath = action ?: return
        val apkFile = File(apkPath).takeIf { it.exists() } ?: return
        context ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(
                getUriForFile(context, apkFile), "application/vnd.android.package-archive"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            intent.setDataAndType(
                getUriForFile(context, apkFile),
                "application/vnd.android.package-archive"
            )
        }
        // Needed because the context may not be an activity; a failed start is only logged.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

}
