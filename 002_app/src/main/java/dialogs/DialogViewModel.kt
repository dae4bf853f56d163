package dialogs

import androidx.lifecycle.MutableLiveData
import app.dialog2.DialogCallbacks

/**
 * A dialog's view model that holds its dismiss and cancel events as values.
 */
interface DialogViewModel : DialogCallbacks {
    val dismiss: MutableLiveData<Boolean>
    val cancel: MutableLiveData<Boolean>

    override fun dismissEvent(): MutableLiveData<Boolean> = dismiss

    override fun cancelEvent(): MutableLiveData<Boolean> = cancel
}
