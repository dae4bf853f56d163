/*
 * Shows a full-screen, bottom-anchored dialog listing apps to share a title and link to, and
 * reports back whether the share went through. Arguments set by newInstance feed the view model,
 * which calls share for the chosen platform. Share records the target package and asks the
 * navigator to start the share for a result. When that result arrives, onActivityResult matches it
 * by request code against the recorded package, clears it and tells the view model.
 */
package share.link

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.ui.PageSource
import app.ui.grid.GridSpacingDecoration
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import platform.PlatformBean as IPlatformBean
import app.fragment.FragmentNavigator as IShareTo
import com.ixvonex.module.share_impl.page.link.LinkShareViewModel
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import requests.ShareResultHandler
import app.binder.ScreenLifecycle
import sharepage.ShareCallback
import app.binding.handler.SubscriptionViewConfig

class LinkShareFragment : BaseDialogFragment(),
    ShareResultHandler, SubscriptionViewConfig, PageSource {

    /**
     * Package of the share in progress; null when no share is waiting for a result.
     */
    private var selectedPackage: String? = null

    private val layoutIds = intArrayOf(R.layout.ek)

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so its size and gravity are set here to fill the
        // screen and sit at the bottom.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
        }
    }

    override val defaultDialogName: String = "link_share"

    override fun getDialogType(): HelpSection = HelpSection.Manual

    override fun getViewModelFactory(): FragmentManager? = null
    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(LinkShareViewModel::class.java).apply {
            // A missing title or link becomes an empty string; a missing or non-matching transmit
            // object becomes null through the safe cast.
            shareTitle = arguments?.getString(KEY_SHARE_TITLE) ?: ""
            shareLink = arguments?.getString(KEY_SHARE_LINK) ?: ""
            lanvoTixTransmit = arguments?.getSerializable(KEY_BURIED_POINT_PARAMS) as? ILanvoTixTransmit
            // Binding share lets the view model send the user's platform pick back to this
            // fragment.
            shareToFun = this@LinkShareFragment::share
        }

    // Remembers the chosen package so the result can be matched in onActivityResult
    fun share(shareto: IShareTo, bean: IPlatformBean) {
        val pkgName = bean.pkg
        // The package is stored before navigating, because the result can only be matched against
        // the package saved here. It stays set until a matching result clears it or another share
        // overwrites it.
        updateCurrentPackage(pkgName)
        shareto.navigateTo(this, requestCodeOf(pkgName), bean)
    }

    // The list loads its apps once its view exists.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as LinkShareViewModel).onViewCreated(view)
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager =
        GridLayoutManager(requireContext(), 4)

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        GridSpacingDecoration()

    override fun getDividerHeight(): Int = 18

    override fun getColumnCount(): Int = 19

    override fun getSpanCount(): Int = 33

    override fun getPaddings(): IntArray = layoutIds
    override fun getItemLayoutId(): Int = -1
    override fun getLoadingLayoutId(): Int = R.layout.d3
    override fun getEmptyLayoutId(): Int = -1
    override fun getEmptyTextId(): Int = 15

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results of the share request started by this fragment are handled
        currentPackage()?.apply {
            // Request codes are derived from the package name, so a result for any other request
            // leaves the stored package untouched.
            if (requestCode == requestCodeOf(this)) {
                // The package is cleared before the callback so the same share is reported only
                // once. RESULT_OK counts as shared; any other code, such as a cancel, counts as
                // not shared.
                updateCurrentPackage(null)
                (getViewModel() as ShareCallback).onPackageShared(
                    this,
                    resultCode == Activity.RESULT_OK
                )
            }
        }

    }

    override fun getTheme(): Int {
        return R.style.ii
    }

    override fun getLayoutConfig(): LayoutConfig =
        BindingAdapters.createLayoutConfig(this)

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle>? = null

    override fun currentPackage(): String? =
        selectedPackage

    override fun updateCurrentPackage(pkg: String?) {
        selectedPackage = pkg
    }

    companion object {
        private const val KEY_SHARE_TITLE = "key_share_title"
        private const val KEY_SHARE_LINK = "key_share_link"
        private const val KEY_BURIED_POINT_PARAMS = "data_buried_point_params"

        @JvmStatic
        fun newInstance(
            shareTitle: String,
            linkUrl: String,
            lanvoTixTransmit: ILanvoTixTransmit
        ): LinkShareFragment =
            LinkShareFragment().apply {
                // The values travel in the arguments bundle, which the fragment keeps when the
                // system recreates it, rather than in fields.
                arguments = Bundle().apply {
                    putString(KEY_SHARE_TITLE, shareTitle)
                    putString(KEY_SHARE_LINK, linkUrl)
                    putSerializable(KEY_BURIED_POINT_PARAMS, lanvoTixTransmit)
                }
            }
    }
}
