package app.share

import android.content.Intent
import androidx.fragment.app.Fragment
import app.core2.AppVariant
import app.remoteconfig.AdBlockContentConfig
import app.share2.ShareUtils
import com.ixvonex.module.share_impl.frame.platform.bean.IPlatformBean
import com.ixvonex.module.share_impl.frame.to.IShareTo
import sharefrom.ShareIntentProvider

class FacebookShareTarget(
    private val shareFrom: ShareIntentProvider,
    private val contentFunction: AdBlockContentConfig
) : IShareTo {
    override val packageNames: List<String> = listOf("com.facebook.katana")

    override fun navigateTo(
        fragment: Fragment,
        requestCode: Int,
        platformBean: IPlatformBean
    ) {
        // A null intent from createIntent still reaches startActivityForResult.
        val intent = shareFrom.createIntent()?.apply {
            // The replace applies only to the link, not the message text. For a package like
            // "com.example.app" the placeholder becomes "example"; names without a dot are used
            // whole.
            putExtra(
                Intent.EXTRA_TEXT,
                if (AppVariant.current().isPremium())
                    contentFunction.gpLinkMsg.value + "\n" + contentFunction.gpLinkLink.value
                else
                    contentFunction.apkLinkMsg.value + "\n" + contentFunction.apkLinkLink.value
                            .replace(
                                "{platform}",
                                (platformBean.packageName.split(".").takeIf { it.size > 1 }?.get(1)
                                    ?: platformBean.packageName))
            )
            setPackage(platformBean.packageName)
        }
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Returns whatever isPackageExcluded reports for this target.
     */
    override fun isPackageSupported(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override val enabled: Boolean = true
}
