/*
 * Holds stateless share helpers. It renders a view to a PNG in the cache and returns a shareable
 * URI. It also finds the parent share view model, picks the share link and the share tabs by app
 * variant, formats a badge count, reports activity results to tracking and filters packages.
 * captureViewToUri always writes to the same cache file, so each capture replaces the previous
 * image.
 */
package app.share2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.mvvm.page.PageComponents
import app.mvvm.page.PageHost
import app.service.api.BuriedService
import app.tabs2.BadgeShareContext
import app.tabs2.ParentShareViewModel
import app.tabs2.ShareContext
import app.tabs2.ShareTabEntity
import app.core2.IAppVariant as AppVariant
import app.share.ShareFragment
import share.ShareApkFragment
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import app.binding.fragment.BindingAdapters.getUriForFile as getFileUri
import app.binder.ViewModelHolder
import packagefilter.PackageFilterRules
import tracking.event.LanvoTixLogger

object ShareUtils {
    fun captureViewToUri(shareContext: ShareContext, view: View?): Uri? {
        if (view == null) return null
        // Zero-size views are rejected because Bitmap.createBitmap throws when width or height is
        // zero.
        if (view.width <= 0 || view.height <= 0) return null

        // A view too large to allocate gives null instead of crashing.
        val bitmap: Bitmap = try {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            return null
        }

        bitmap.density = view.resources.displayMetrics.densityDpi
        val canvas = Canvas(bitmap)
        // Shifts the canvas by the negative scroll offsets, so the currently scrolled content is
        // drawn at the bitmap origin.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        // Detaches the bitmap from the canvas once drawing is finished.
        canvas.setBitmap(null)

        // Resolves to cacheDir/adblock/shareBanner.png.
        val path = ShareApplication.app.cacheDir.absoluteFile.toString() + "/adblock" + "/${"shareBanner"}.png"
        val file = File(path)
        try {
            // Deletes any older image and creates missing parent folders before creating the file.
            if (file.exists()) {
                file.delete()
            }
            file.parentFile?.mkdirs()
            file.createNewFile()
            val fileOutputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 90 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // On a file or write failure the stack trace is printed and the method falls through
            // to return null.
            return getFileUri(view.context, file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    fun <VM> resolveShareHost(host: PageHost<VM>): ParentShareViewModel? where VM : PageViewModel<*>, VM : PageComponents {
        // A fragment host reads the view model of its parent fragment, or of its activity when it
        // has no parent. requireActivity throws if the fragment is detached. Hosts that are not
        // fragments give null.
        if (host is Fragment) {
            return ((host.parentFragment ?: host.requireActivity()) as? ViewModelHolder<*>)?.viewModel as? ParentShareViewModel
        }
        return null
    }

    /**
     * The app's link from the share content config: the store link for premium builds, the APK
     * link otherwise.
     */
    fun <T> getShareLink(host: T): String where T : ParentShareViewModel, T : BadgeShareContext =
        if (host.isAppVariantEnabled()) host.contentConfig.gpLinkLink.value else host.contentConfig.apkLinkLink.value

    fun getBadgeCountText(transmit: BadgeShareContext): String {
        val count = BuriedService.resolve().count
        // Caps the text, so 1000 shows as "999+" and 999 stays "999".
        return if (count > 999) "999+" else count.toString()
    }

    fun getShareOptions(): List<ShareTabEntity> {
        // Premium builds get one tab, ShareFragment. Other builds get the APK tab first and then
        // ShareFragment.
        return if (AppVariant.getInstance().isPremium()) {
            listOf(
                ShareTabEntity(
                    ShareFragment::class.java,
                    title = ShareApplication.app.resources.getString(R.string.xh)
                )
            )
        } else {
            listOf(
                ShareTabEntity(
                    ShareApkFragment::class.java,
                    title = ShareApplication.app.resources.getString(R.string.xf)
                ),
                ShareTabEntity(
                    ShareFragment::class.java,
                    title = ShareApplication.app.resources.getString(R.string.xh)
                )
            )
        }
    }

    fun <VM> handleActivityResult(host: PageHost<VM>, requestCode: Int, resultCode: Int) where VM : PageViewModel<*>, VM : PageComponents {
        // Acts only while the host holds a pending title whose index equals requestCode. Clearing
        // the title makes any repeated result a no-op.
        val title = host.title ?: return
        if (requestCode != host.findIndex(title)) return
        host.title = null
        val transmit = host.viewModel.uiState
        val success = resultCode == Activity.RESULT_OK
        // Adds the info param to the result of cloneAll on the transmit. When the transmit is
        // null, null is passed on to tracking.
        val lanvoTix = transmit.transmit?.cloneAll()?.apply {
            addParam("info", transmit.info)
        }
        LanvoTixLogger.trackPlatformResult(lanvoTix, title, success)
        // Navigation is reset only after the result has been reported.
        host.viewModel.navigation.init()
    }

    fun isPackageExcluded(navigator: PackageFilterRules, pkg: String): Boolean {
        val containsPkg = navigator.getPackageNames().contains(pkg)
        // An enabled rule set acts as an allow list and a disabled one as a block list. For
        // example, if the set is enabled and pkg is listed, the result is false, so the package is
        // not excluded.
        return navigator.isEnabled() xor containsPkg
    }
}
