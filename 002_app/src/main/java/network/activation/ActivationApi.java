/*
 * Retrofit interface with three form-encoded POST calls; each takes its full URL and form fields
 * when called and sends a Domain-Name: activation header.
 */
package network.activation;

import com.ixvonex.activation_impl.entity.DidEntity;
import com.ixvonex.activation_impl.entity.ResponseEntity;
import com.ixvonex.activation_impl.entity.SigninEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ActivationApi {
    /**
     * Retrofit resolves url against the base URL, so an absolute url replaces it; each map entry
     * is sent as one form field.
     */
    @FormUrlEncoded @Headers("Domain-Name: activation") @POST Call<ResponseEntity<SigninEntity>> signIn(@Url String url, @FieldMap Map<String,String> map);

    @FormUrlEncoded @Headers("Domain-Name: activation") @POST Call<ResponseEntity<DidEntity>> fetchDid(@Url String url, @FieldMap Map<String,String> map);

    @FormUrlEncoded @Headers("Domain-Name: activation") @POST Call<ResponseEntity<DidEntity>> fetchDidV2(@Url String url, @FieldMap Map<String,String> map);

}
