package org.schabi.newpipe.fragments.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.history3.VideoDetailRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The video's page in the main screen's bottom sheet: it shows the title it was opened with, then
 * the one the parser (258) reports for the url.
 */
class VideoDetailFragment : Fragment(R.layout.fragment_tab_page) {
    /**
     * The sheet state the page opens in.
     */
    var bottomSheetState = BottomSheetBehavior.STATE_EXPANDED

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleView = view.requireViewById<TextView>(R.id.tab_page_title)
        titleView.text = arguments?.getString("key_title")
        val url = arguments?.getString("key_url") ?: return
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                parser.requestVideoDetailInfo(VideoDetailRequest(url, isRestrictedMode = false, cookie = ""))
            }
            response?.data?.title?.let { titleView.text = it }
        }
    }

    fun applyBottomSheetState() {
        BottomSheetBehavior.from(requireActivity().requireViewById<View>(R.id.bottomSheetLayout)).state =
            bottomSheetState
    }
}
