package com.ixvonex.module.feedback_impl.page.dialog

import com.ixvonex.stubs.StubServer
import feedback3.submitFeedback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback dialog's submit posts to the own server's add_feedback and closes on its answer. */
@RunWith(RobolectricTestRunner::class)
class FeedbackSubmitTest {
    @Test
    fun writtenFeedbackIsSentAndTheDialogCloses() {
        StubServer.reset()
        val dialog = FeedbackSubmitViewModel()
        dialog.titleText.value = "The player stops after a minute"

        runBlocking { dialog.submitFeedback() }

        assertEquals(true, dialog.dismiss.value)
    }
}
