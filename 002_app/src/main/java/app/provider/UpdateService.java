/*
 * Retrofit service for form-encoded POST calls to the update endpoints. Each method takes a Kotlin
 * Continuation, so Retrofit treats it as a suspend function and delivers the parsed response
 * through it.
 */
package app.provider;

import app.model.ApiResponse;
import app.model.JsCheckData;
import app.model.UserInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateService {

    @FormUrlEncoded
    @POST("/vapi/jsserver/jsserver/update_list")
    public Object getUpdateList(@Field("lasttime") long lastTime, Continuation<? super ApiResponse<List<UserInfo>>> continuation);

    @FormUrlEncoded
    @POST("/vapi/jsserver/jsserver/url_check")
    public Object checkUrl(@Field("url") String url, @Field("demand") int type, Continuation<? super JsCheckData> continuation);

    @FormUrlEncoded
    @POST("/vapi/jsserver/jsserver/update_get")
    public Object getUpdate(@Field("u_id") String uid, Continuation<? super ApiResponse<String>> continuation);
}
