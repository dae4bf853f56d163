package app.share

import android.content.Intent
import androidx.fragment.app.Fragment
import app.core2.IAppVariant as AppVariant
import app.remoteconfig.AdBlockContentConfig
import app.share2.ShareUtils
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import shareintent.ShareIntentProvider

class GenericShareTarget(
    private val shareFrom: ShareIntentProvider,
    private val contentFunction: AdBlockContentConfig
) : IShareTo {
    override fun getPackageNames(): List<String> = listOf("com.facebook.katana")

    override fun navigateTo(
        fragment: Fragment,
        requestCode: Int,
        platformBean: IPlatformBean
    ) {
        val intent = shareFrom.createShareIntent()?.apply {
            // Overrides any MIME type that the provider set.
            type = "*/*"

            // Premium builds get the gp message and link. Otherwise "{platform}" in the apk link
            // only is replaced by the package's second segment; for example, "x.y" gives "y", and
            // "single" is used whole.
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
            // Limits the intent to the chosen package, and startActivityForResult is skipped when
            // the provider returns null.
            setPackage(platformBean.pkg)
        } ?: return
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun isPackageExcluded(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override fun isEnabled(): Boolean
        = false
}
