/*
 * Sends the prepared multi-stream share intent to the chosen app, with a wildcard MIME type and
 * every stream still attached. It targets Telegram's package and, unlike ShareToTelegram, reports
 * itself enabled.
 */
package share

import androidx.fragment.app.Fragment
import app.share2.ShareUtils
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import shareintent.ShareIntentProvider

class ShareToTelegramWildcard(private val shareFrom: ShareIntentProvider) :
    IShareTo {
    private val supportsMultiple = true
    private val targetPackages = listOf("org.telegram.messenger")

    override fun getPackageNames(): List<String> {
        return targetPackages
    }

    override fun isPackageExcluded(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override fun isEnabled(): Boolean {
        return supportsMultiple
    }

    override fun navigateTo(fragment: Fragment, requestCode: Int, platformBean: IPlatformBean) {
        // Returns without starting anything when no intent can be built.
        val intent = shareFrom.createShareIntent() ?: return
        intent?.apply {
            // Replaces the APK MIME type set by the provider.
            type = "*/*"
            setPackage(platformBean.pkg)
        }
        // The prepared intent is passed to startActivityForResult.
        fragment.startActivityForResult(intent, requestCode)
    }
}
