/*
 * Declares a Retrofit form-encoded POST to api/appconfig/config/get whose map entries become form
 * fields, returning ConfigModel through a Kotlin continuation.
 */
package config;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppConfigApi {

    @FormUrlEncoded
    @POST("api/appconfig/config/get")
    Object fetchAppConfig(@FieldMap Map<String, String> map, Continuation<? super ConfigModel> cont);

}
