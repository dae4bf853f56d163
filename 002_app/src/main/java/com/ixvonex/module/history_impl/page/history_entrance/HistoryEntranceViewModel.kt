/*
 * Page view model holding only a click callback, which must be assigned before use.
 */
package com.ixvonex.module.history_impl.page.history_entrance

import com.ixvonex.base_impl.mvvm.PageViewModel

class HistoryEntranceViewModel : PageViewModel<Any>() {

  lateinit var onEntranceClick: () -> Unit
}
