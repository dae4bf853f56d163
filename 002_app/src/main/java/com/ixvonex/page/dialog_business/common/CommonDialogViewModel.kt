/*
 * Holds a generic dialog's title, message, button texts and button visibility as LiveData for a
 * bound layout. It also keeps the two click handlers and the dismiss and cancel events required by
 * DialogCallbacks.
 */
package com.ixvonex.page.dialog_business.common

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.dialog2.DialogCallbacks
import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R

class CommonDialogViewModel : PageViewModel<Any>(), DialogCallbacks {

    val positiveVisible = MutableLiveData(false)

    val negativeVisible = MutableLiveData(false)

    val title = MutableLiveData("")

    val message = MutableLiveData("")

    val positiveText = MutableLiveData("")

    val negativeText = MutableLiveData("")

    /**
     * Both handlers are lateinit, so onClick throws if the matching handler was not set before its
     * button is clicked.
     */
    lateinit var onPositiveClick: (View) -> Unit

    lateinit var onNegativeClick: (View) -> Unit

    private val dismissLiveData = MutableLiveData(false)

    private val cancelLiveData = MutableLiveData(false)

    override fun dismissEvent(): MutableLiveData<Boolean> {
        return dismissLiveData
    }

    override fun cancelEvent(): MutableLiveData<Boolean> {
        return cancelLiveData
    }


    /**
     * Routes clicks by view id to the two handlers; a click from any other view does nothing.
     */
    fun onClick(view: View) {
        if (view.id == R.id.zn) {
            onPositiveClick.invoke(view)
        } else if (view.id == R.id.zm) {
            onNegativeClick.invoke(view)
        }
    }
}
