/*
 * Sends a share intent to one platform package. It takes the intent from the provider, adds text
 * from the remote content config, and starts it for a result from the fragment. Premium builds get
 * the gp message and link; other builds get the apk message and link.
 */
package app.share

import android.content.Intent
import androidx.fragment.app.Fragment
import app.core2.IAppVariant as AppVariant
import app.remoteconfig.AdBlockContentConfig
import app.share2.ShareUtils
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import shareintent.ShareIntentProvider

class FacebookShareTarget(
    private val shareFrom: ShareIntentProvider,
    private val contentFunction: AdBlockContentConfig
) : IShareTo {
    override fun getPackageNames(): List<String> = listOf("com.facebook.katana")

    override fun navigateTo(
        fragment: Fragment,
        requestCode: Int,
        platformBean: IPlatformBean
    ) {
        // If the provider returns null, nothing is started.
        val intent = shareFrom.createShareIntent()?.apply {
            putExtra(
                Intent.EXTRA_TEXT,
                if (AppVariant.getInstance().isPremium())
                    contentFunction.gpLinkMsg.value + "\n" + contentFunction.gpLinkLink.value
                else
                    contentFunction.apkLinkMsg.value + "\n" + contentFunction.apkLinkLink.value
                            .replace(
                                "{platform}",
                                (platformBean.pkg.split(".").takeIf { it.size > 1 }?.get(1)
                                    ?: platformBean.pkg))
            )
            // Limits the intent to the chosen package so that only that app receives it.
            setPackage(platformBean.pkg)
        } ?: return
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun isPackageExcluded(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override fun isEnabled(): Boolean = true
}
