/*
 * Builds the same share text and intent as DefaultShareTo for the listed package and starts it for
 * a result, but reports itself as disabled.
 */
package share.link

import android.content.Intent
import androidx.fragment.app.Fragment
import app.core2.IAppVariant as AppVariant
import app.share2.ShareUtils
import app.share3.ShareContentFunction
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import shareintent.ShareIntentProvider

class ShareTo(
    private val shareTitle: String,
    private val shareLink: String,
    private val shareFrom: ShareIntentProvider,
    private val contentFunction: ShareContentFunction,
) : IShareTo {
    private val supportedPackages = listOf("com.facebook.katana")

    override fun getPackageNames(): List<String> =
        supportedPackages

    /**
     * If createIntent returns null, nothing is started.
     */
    override fun navigateTo(fragment: Fragment, requestCode: Int, platformBean: IPlatformBean) {
        val fragData = shareFrom.createShareIntent()?.apply {
            val shareMessage = if (AppVariant.getInstance().isPremium()) {
                contentFunction.gpLinkMsg.value
            } else {
                contentFunction.apkLinkMsg.value
            }
            // Premium builds use the gp link as it is; other builds fill the platform placeholder
            // in the apk link.
            val appLink = if (AppVariant.getInstance().isPremium()) {
                contentFunction.gpLinkLink.value
            } else {
                // The second dot-separated part of the package fills {platform}, for example
                // facebook from com.facebook.katana; a name without a dot is used whole.
                contentFunction.apkLinkLink.value.replace("{platform}",
                    platformBean.pkg.split(".").takeIf { it.size > 1 }?.get(1)
                        ?: platformBean.pkg)
            }
            val shareTextData = "${shareTitle}, ${shareLink}" + "\n\n" + "${shareMessage}" + "\n" + "${appLink}"
            putExtra(Intent.EXTRA_TEXT, shareTextData)
            setPackage(platformBean.pkg)
        } ?: return
        fragment.startActivityForResult(
            fragData,
            requestCode
        )
    }

    override fun isPackageExcluded(pkg: String): Boolean =
        ShareUtils.isPackageExcluded(this, pkg)

    /**
     * Unlike DefaultShareTo, this target returns false, so anything that checks isEnabled sees it
     * as off.
     */
    override fun isEnabled(): Boolean =
        false
}
