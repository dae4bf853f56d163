package network.activation;

import com.ixvonex.activation_impl.entity.DidEntity;
import com.ixvonex.activation_impl.entity.ResponseEntity;
import com.ixvonex.activation_impl.entity.SigninEntity;

import java.util.Map;

import wt.c;
import wt.d;
import wt.i;
import wt.l;
import wt.u_2;

/**
 * Each call posts form fields to a caller-given URL, with a header that selects the activation
 * domain.
 */
public interface ActivationApi {
    @d @i("Domain-Name: activation") @l ut.b<ResponseEntity<SigninEntity>> signIn(@u_2 String url, @c Map<String,String> map);

    @d @i("Domain-Name: activation") @l ut.b<ResponseEntity<DidEntity>> fetchDid(@u_2 String url, @c Map<String,String> map);

    @d @i("Domain-Name: activation") @l ut.b<ResponseEntity<DidEntity>> fetchDidV2(@u_2 String url, @c Map<String,String> map);

}
