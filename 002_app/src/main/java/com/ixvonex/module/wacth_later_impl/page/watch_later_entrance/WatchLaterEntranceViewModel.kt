/*
 * Holds the title text and optional click callback for the watch-later entrance.
 */
package com.ixvonex.module.wacth_later_impl.page.watch_later_entrance

import com.ixvonex.base_impl.mvvm.PageViewModel

internal class WatchLaterEntranceViewModel : PageViewModel<Any>() {

    var title = ""

    var clickAction: (() -> Unit)? = null

}
