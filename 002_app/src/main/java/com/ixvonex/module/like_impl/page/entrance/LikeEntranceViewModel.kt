/*
 * Holds a text value and an optional callback, both set from outside.
 */
package com.ixvonex.module.like_impl.page.entrance

import com.ixvonex.base_impl.mvvm.PageViewModel

class LikeEntranceViewModel : PageViewModel<Any>() {
    var likeNumText: String = ""
    var openLikeList: (() -> Unit)? = null
}
