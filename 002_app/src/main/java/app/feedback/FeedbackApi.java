/*
 * Retrofit service whose two form-encoded POST calls are Kotlin suspend functions, each taking a
 * Continuation and returning Object.
 */
package app.feedback;

import java.util.Map;

import kotlin.coroutines.Continuation;

import pic.upload.PicUploadResponse;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedbackApi {
    /**
     * encoded = true puts tmpFilePath into the URL as given, so slashes in it stay path
     * separators.
     */
    @FormUrlEncoded
    @POST("{tmp_file_path}")
    Object uploadFile(
            @Path(value = "tmp_file_path", encoded = true) String tmpFilePath,
            @Field("filename") String fileName,
            Continuation<? super PicUploadResponse> continuation
    );

    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("api/feedback/feedback/add_feedback")
    Object addFeedback(@FieldMap Map<String, String> fields, Continuation<? super FeedbackResponse> continuation);
}
