package app.analytics.model

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Sends one packed batch of tracked events to the tracking host (registered under
 * "buried_point_domain"); status 1 in the answer means the batch was taken.
 */
interface RemoteSender {
    @FormUrlEncoded
    @Headers("Domain-Name: buried_point_domain")
    @POST("api/log/upload")
    suspend fun send(@Field("data") content: String): LanvoTixModel
}
