/*
 * Holds observable state for the downloads toolbar: download-enabled, select-all and bottom-bar
 * flags, which all start false, a title attribute, and an optional reference to the
 * DownloadFragment.
 */
package com.welsabex.ixvonex.main.tool_bar.download

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.ixvonex.base_impl.mvvm.PageViewModel

import toolbarmodel.ToolbarViewModel as ToolbarViewModelHost

import free.pure.youtube.advanced.tuber.R

import downloads.DownloadFragment

class DownloadToolbarViewModel : PageViewModel<Any>(), ToolbarViewModelHost {

    var downloadTab: DownloadFragment? = null

    val isDownloadEnabled = ObservableBoolean(false)

    val isSelectAll = ObservableBoolean(false)

    val isBottomVisible = ObservableBoolean(false)

    val toolbarTitleRes = ObservableInt(R.attr.download_toolbar_title)

}
