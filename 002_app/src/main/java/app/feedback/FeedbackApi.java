package app.feedback;

import java.util.Map;

import kotlin.coroutines.Continuation;

import pic.upload.PicUploadResponse;
import wt.l;
import wt.p_2;

/**
 * Both calls follow the coroutine convention: the result arrives through the Continuation
 * argument, not the Object return value.
 */
public interface FeedbackApi {
    @wt.d
    @l("{tmp_file_path}")
    Object uploadFile(
            @p_2(value = "tmp_file_path", encoded = true) String tmpFilePath,
            @wt.b("filename") String fileName,
            Continuation<? super PicUploadResponse> continuation
    );

    @wt.d
    @l("api/feedback/feedback/add_feedback")
    Object addFeedback(@wt.c Map<String, String> fields, Continuation<? super FeedbackResponse> continuation);
}
