package com.ixvonex.module.feedback_impl.page.dialog

import com.ixvonex.base_impl.mvvm.PageViewModel
import dialogs.DialogViewModel
import feedback.model.FeedbackPicEntity
import androidx.lifecycle.MutableLiveData as i0_2
import feedback3.PicInfoLoader

class FeedbackSubmitViewModel :PageViewModel<PicInfoLoader>(), DialogViewModel {
    override val dismiss = i0_2<Boolean>(false)
    override val cancel = i0_2<Boolean>(false)

    /**
     * Built here rather than injected, so each view model gets its own loader.
     */
    val feedbackData = PicInfoLoader()

    /**
     * Three fixed picture slots, each starting with an empty entity, so the list size never
     * changes.
     */
    val fields: List<i0_2<FeedbackPicEntity>> = listOf(
        i0_2<FeedbackPicEntity>(FeedbackPicEntity()),
        i0_2<FeedbackPicEntity>(FeedbackPicEntity()),
        i0_2<FeedbackPicEntity>(FeedbackPicEntity())
    )

    val showError = i0_2<Boolean>(false)

    val agreeClicked = i0_2<Boolean>(false)

    val titleText = i0_2<String>("")

    val detailText = i0_2<String>("")

    var onSubmit: (() -> Unit)? = null

    /**
     * Starts at zero and is not bounded here; it is kept separately from fields.
     */
    var selectedCount = 0
}
