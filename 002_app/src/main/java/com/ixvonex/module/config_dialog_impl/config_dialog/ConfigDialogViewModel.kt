package com.ixvonex.module.config_dialog_impl.config_dialog

import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.config_dialog_impl.config.Content
import dialogs.DialogViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.MutableLiveData as i0_2

/**
 * Backs a config dialog; dismiss and cancel both start false.
 */
class ConfigDialogViewModel : PageViewModel<Any>(), DialogViewModel {

    override val dismiss = i0_2<Boolean>(false)

    override val cancel = i0_2<Boolean>(false)

    val title: i0_2<String> = i0_2()

    /**
     * Theme attribute resolved by the dialog, not a resource ID to inflate.
     */
    val attrId: Int = R.attr.eb

    val content = i0_2<Content>()

    /** Posted by an expand control (the click listener's expand type); the popup's layout holds none. */
    val expanded = i0_2<Boolean>(false)

    /** Posted by the action button once it has run, when the content may be closed: the popup closes. */
    val collapsed = i0_2<Boolean>(false)

}
