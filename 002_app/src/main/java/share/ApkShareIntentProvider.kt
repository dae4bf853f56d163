/*
 * Builds a share intent carrying a copy of the app's own installed APK. The APK is copied once
 * into the cache under a name that includes the version and is reused while that file exists. The
 * file is then wrapped as a content URI, together with an optional extra URI, in an
 * ACTION_SEND_MULTIPLE intent. It returns null when the source path is missing or the copy fails.
 */
package share

import android.content.Intent
import android.net.Uri
import app.binding.fragment.BindingAdapters
import app.mvvm.page.PageContract
import app.remoteconfig.AdBlockContentConfig
import app.share2.ShareApplication as ShareApp
import download.DownloadManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ApkShareIntentProvider(private val shareUri: Uri?, private val contentFunction: AdBlockContentConfig) :
    PageContract {
    /**
     * Package info for this app, read on first use and kept for later calls.
     */
    private val packageInfo by lazy {
        ShareApp.app.packageManager
            .getPackageInfo(ShareApp.app.packageName, 0)
    }

    override fun createShareIntent(): Intent? {
        // Since the version name is part of the file name, a new version makes a fresh copy
        // instead of reusing an older one.
        val shareApkFile = File(
            ShareApp.app.cacheDir.absoluteFile.toString() + "/adblock/" +
                    "PureTuber_" + packageInfo.versionName + ".apk"
        )

        if (!shareApkFile.exists()) {
            val filePath = try {
                packageInfo.applicationInfo?.sourceDir
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return null
            val file1 = File(filePath)
            if (!file1.exists()) {
                return null
            }
            try {
                shareApkFile.parentFile.mkdirs()
                shareApkFile.createNewFile()
                val fileInputStream = FileInputStream(file1)
                val fileOutputStream = FileOutputStream(shareApkFile)
                val buffer = ByteArray(1024)
                var byteCount: Int
                // Copies 1024 bytes at a time until read returns -1 at end of stream.
                while (fileInputStream.read(buffer)
                        .also { byteCount = it } != -1
                ) {
                    fileOutputStream.write(buffer, 0, byteCount)
                }
                fileInputStream.close()
                fileOutputStream.flush()
                fileOutputStream.close()
                // This is reached only after a complete copy.
                DownloadManager.getInstance()
                    .send(2, shareApkFile.path, mapOf("pub" to "share_apk", "subpub" to "tbrshare"), false, null)
            } catch (e: Exception) {
                e.printStackTrace()
                // The partial file is removed because the exists check above would otherwise skip
                // copying on the next call and share a truncated APK.
                shareApkFile.delete()
                return null
            }
        }

        val uri = mutableListOf<Uri>()
        // When no URI can be made for the file, the intent carries only shareUri, if given.
        BindingAdapters.getUriForFile(
            ShareApp.app.applicationContext,
            shareApkFile
        )?.let {
            uri.add(it)
        }
        shareUri?.let {
            uri.add(it)
        }
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList<Uri>(uri))
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentFunction.apkApkMsg)
        shareIntent.putExtra(Intent.EXTRA_TITLE, "")
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        shareIntent.putExtra("skip_preview", true)
        // Grants the receiving app read access to the attached content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = "application/vnd.android.package-archive"
        return shareIntent
    }
}
