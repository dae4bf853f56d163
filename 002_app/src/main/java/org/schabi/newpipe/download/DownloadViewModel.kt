/*
 * Download page view model that adds nothing to PageViewModel.
 */
package org.schabi.newpipe.download

import com.ixvonex.base_impl.mvvm.PageViewModel

class DownloadViewModel: PageViewModel<Any>() {
}
