/*
 * Holds the feedback submit dialog's state for binding. This covers the dismiss and cancel flags,
 * three picture slots that each start with a default FeedbackPicEntity, empty title and detail
 * text, and error and agreement flags.
 */
package com.ixvonex.module.feedback_impl.page.dialog

import com.ixvonex.base_impl.mvvm.PageViewModel
import dialogs.DialogViewModel
import feedback.model.FeedbackPicEntity
import androidx.lifecycle.MutableLiveData
import feedback3.PicInfoLoader

class FeedbackSubmitViewModel :PageViewModel<PicInfoLoader>(), DialogViewModel {
    override val dismiss = MutableLiveData<Boolean>(false)
    override val cancel = MutableLiveData<Boolean>(false)

    val feedbackData = PicInfoLoader()

    val fields: List<MutableLiveData<FeedbackPicEntity>> = listOf(
        MutableLiveData<FeedbackPicEntity>(FeedbackPicEntity()),
        MutableLiveData<FeedbackPicEntity>(FeedbackPicEntity()),
        MutableLiveData<FeedbackPicEntity>(FeedbackPicEntity())
    )

    val showError = MutableLiveData<Boolean>(false)

    val agreeClicked = MutableLiveData<Boolean>(false)

    val titleText = MutableLiveData<String>("")

    val detailText = MutableLiveData<String>("")

    /**
     * Stays null until a caller assigns it.
     */
    var onSubmit: (() -> Unit)? = null

    /**
     * This is a plain var, not LiveData, so observers never see it change.
     */
    var selectedCount = 0
}
