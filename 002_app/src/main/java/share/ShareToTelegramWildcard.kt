package share

import androidx.fragment.app.Fragment
import app.share2.ShareUtils
import com.ixvonex.module.share_impl.frame.platform.bean.IPlatformBean
import com.ixvonex.module.share_impl.frame.to.IShareTo
import shareintent.ShareIntentProvider

class ShareToTelegramWildcard(private val shareFrom: ShareIntentProvider) :
    IShareTo {
    /**
     * Reported as able to take several streams, unlike the single-stream variant.
     */
    private val supportsMultiple = true
    private val targetPackages = listOf("org.telegram.messenger")

    override fun getPackages(): List<String> {
        return targetPackages
    }

    override fun isSupported(pkg: String): Boolean {
        return ShareUtils.isPackageExcluded(this, pkg)
    }

    override fun supportsMultiple(): Boolean {
        return supportsMultiple
    }

    override fun navigateTo(fragment: Fragment, requestCode: Int, platformBean: IPlatformBean) {
        val intent = shareFrom.getShareIntent()
        intent?.apply {
            // A wildcard type so the target accepts the mixed stream list, not only the APK.
            type = "*/*"
            setPackage(platformBean.getPackageName())
        }
        // A null intent is still passed to startActivityForResult.
        fragment.startActivityForResult(intent, requestCode)
    }
}
