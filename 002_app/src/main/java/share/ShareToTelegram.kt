/*
 * Sends the prepared share intent to the chosen app as a single-stream ACTION_SEND. Only the first
 * stream URI is kept and the intent is limited to that app's package. Its target list holds
 * Telegram's package, and isEnabled always returns false.
 */
package share

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.share2.ShareUtils
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import shareintent.ShareIntentProvider

class ShareToTelegram(private val shareFrom: ShareIntentProvider) :
    IShareTo {
    private val targetPackages = listOf("org.telegram.messenger")

    override fun getPackageNames(): List<String> {
        return targetPackages
    }

    override fun isPackageExcluded(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun navigateTo(fragment: Fragment, requestCode: Int, platformBean: IPlatformBean) {
        // When the provider returns null, nothing is changed and no activity is started.
        val intent = shareFrom.createShareIntent()
        intent?.apply {
            action = Intent.ACTION_SEND
            // ACTION_SEND carries a single stream, so keep only the first one
            val uris =
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            // When the stream list is absent the intent keeps no list to replace and is sent as it
            // is.
            uris?.get(0)?.let { uri ->
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
            }
            // Limits delivery to the package of the chosen platform entry.
            setPackage(platformBean.pkg)
        }
        // Only a non-null intent is passed to startActivityForResult.
        intent?.let { fragment.startActivityForResult(it, requestCode) }
    }
}
