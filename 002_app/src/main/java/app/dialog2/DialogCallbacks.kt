package app.dialog2

import androidx.lifecycle.MutableLiveData

/**
 * The view model side of a BaseDialogFragment: setting either value to true dismisses or cancels
 * the dialog.
 */
interface DialogCallbacks {
    fun dismissEvent(): MutableLiveData<Boolean>

    fun cancelEvent(): MutableLiveData<Boolean>
}
