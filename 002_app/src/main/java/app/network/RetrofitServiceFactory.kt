/*
 * Creates Retrofit service implementations from a single OkHttpClient and Retrofit pair, both
 * built lazily on the first getService call. The client resolves names through FallbackDns, runs
 * SignInterceptor and then DecryptInterceptor, uses 10-second connect, read and write timeouts,
 * and is registered with RetrofitUrlManager so the domain can be switched per request.
 */
package app.network

import com.google.gson.Gson
import app.interceptor.DecryptInterceptor
import app.interceptor.SignInterceptor
import app.net.FallbackDns
import com.ixvonex.extractor.host.common.http.StubHostInterceptor
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import network.DomainProvider
import network.ServiceLocator
import network.activation.AppMainDomainProvider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitServiceFactory : ServiceLocator {
    val host: DomainProvider = AppMainDomainProvider()

    val client: OkHttpClient by lazy {
        val builder =
            OkHttpClient.Builder().apply {
                dns(FallbackDns.INSTANCE)
                addInterceptor(SignInterceptor())
                addInterceptor(DecryptInterceptor())
                connectTimeout(
                    10L, TimeUnit.SECONDS
                )
                readTimeout(
                    10L, TimeUnit.SECONDS
                )
                writeTimeout(
                    10L, TimeUnit.SECONDS
                )
            }
        // RetrofitUrlManager's interceptor goes after signing and decryption, and the optional
        // host interceptor after it, so outgoing requests pass through them in that order. A set
        // property must parse as a URL, because HttpUrl.get throws on malformed input.
        RetrofitUrlManager
            .getInstance()
            .with(builder)
        // with the setting "ixvonex.stub", requests go to the stand-in server
        System.getProperty(StubHostInterceptor.PROPERTY)?.let { builder.addInterceptor(StubHostInterceptor(HttpUrl.get(it))) }
        builder.build()
    }

    /**
     * The base URL is host.domain as read on first use and is not read again afterwards.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(client)
            .baseUrl(host.domain)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    override fun <T> getService(
        service: Class<T>
    ): T {
        return retrofit.create(service)
    }

}
