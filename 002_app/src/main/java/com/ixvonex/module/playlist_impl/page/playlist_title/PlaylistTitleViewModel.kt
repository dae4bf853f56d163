/*
 * A page view model with no state or behaviour beyond PageViewModel's.
 */
package com.ixvonex.module.playlist_impl.page.playlist_title

import com.ixvonex.base_impl.mvvm.PageViewModel

class PlaylistTitleViewModel : PageViewModel<Any>() {
}
