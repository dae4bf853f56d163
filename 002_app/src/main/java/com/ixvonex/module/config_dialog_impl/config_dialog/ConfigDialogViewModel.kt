package com.ixvonex.module.config_dialog_impl.config_dialog

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.config_dialog_impl.config.Content
import dialogs.DialogViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData

/**
 * Backs a config dialog; dismiss and cancel both start false.
 */
class ConfigDialogViewModel : PageViewModel<Any>(), DialogViewModel {

    override val dismiss = MutableLiveData<Boolean>(false)

    override val cancel = MutableLiveData<Boolean>(false)

    val title: MutableLiveData<String> = MutableLiveData()

    /**
     * Theme attribute resolved by the dialog, not a resource ID to inflate.
     */
    val attrId: Int = R.attr.eb

    val content = MutableLiveData<Content>()

    /** Posted by an expand control (the click listener's expand type); the popup's layout holds none. */
    val expanded = MutableLiveData<Boolean>(false)

    /** Posted by the action button once it has run, when the content may be closed: the popup closes. */
    val collapsed = MutableLiveData<Boolean>(false)

}
