/*
 * Extension on the feedback dialog's view model that sends the entered title, detail and picture
 * file names off the main thread, then either closes the dialog or clears the error flag.
 */
package feedback3

import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel
import feedback.model.FeedbackPicEntity
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Submits the entered feedback and updates the dialog state with the result. */
internal suspend fun FeedbackSubmitViewModel.submitFeedback() {
    showError.value = true
    // Any exception, including a null title hitting the !!, becomes false.
    val success = runCatching {
        val files = arrayListOf<String?>()
        // Null picture values keep a null slot, so list positions match fields.
        fields.forEach { file ->
            files.add((file.value as FeedbackPicEntity?)?.fileName)
        }
        val title = titleText.value!!
        val detail = detailText.value
        withContext(Dispatchers.Default) { submitFeedback(title, detail, files) }
    }.getOrDefault(false)

    // Both branches show the same message resource.
    if (success) {
        showMessageRes(R.string.a09)
        dismiss.value = true
    } else {
        showMessageRes(R.string.a09)
        showError.value = false
    }
}
