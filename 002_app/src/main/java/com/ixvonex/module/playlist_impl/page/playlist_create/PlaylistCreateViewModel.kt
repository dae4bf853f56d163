/*
 * Holds the state of a playlist-creation dialog page. dismissEvent and cancelEvent hand the dialog
 * two Boolean LiveData signals, both starting false. The page also keeps theme attribute ids, a
 * name-error message holder and plain nullable input fields.
 */
package com.ixvonex.module.playlist_impl.page.playlist_create

import androidx.annotation.AttrRes
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.nongp.R
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import app.playlist3.PlaylistViewModel

internal class PlaylistCreateViewModel : PageViewModel<Any>(), DialogCallbacks {
    private val privateState: MutableLiveData<Boolean> = MutableLiveData(false)
    override fun dismissEvent(): MutableLiveData<Boolean> {
        return privateState
    }


    private val privateStateLive: MutableLiveData<Boolean> = MutableLiveData(false)
    override fun cancelEvent(): MutableLiveData<Boolean> {
        return privateStateLive
    }

    val nameError = MutableLiveData<String>()

    @AttrRes
    val backgroundColorAttr = R.attr.colorEditTextBackground

    @AttrRes
    val dialogBackgroundAttr = R.attr.colorDialogBackground

    var title: String? = null
    var description: String? = null
    var videoUrl: String? = null
    var trackingParams: String? = null

    /**
     * Resolved on first access rather than at construction, from the application-level view model
     * store.
     */
    val service: PlaylistViewModel by lazy {
        getApplicationViewModel(PlaylistViewModel::class.java, null)
    }
}
