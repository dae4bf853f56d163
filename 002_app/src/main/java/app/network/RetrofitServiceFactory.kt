package app.network

import com.google.gson.Gson
import httpconfig.ClientOptions
import interceptor.ClientComponent
import interceptor.CommonInterceptor
import interceptor.RequestInterceptor
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.concurrent.TimeUnit
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import mo.t_2
import mo.x_2
import network.HostInfo
import network.ServiceLocator
import app.network.await.a0_2
import app.network.await.b0_2
import app.network.await.f0_2
import app.network.await.w_2

class RetrofitServiceFactory : ServiceLocator {
    val host: HostInfo = OnLoadListener
        .iHost

    /**
     * Built once on first use with 10-second values for all three timeouts.
     */
    val client: x_2 by lazy {
        val builder =
            x_2.b().apply {
                a(ClientOptions.DEFAULT)
                a(RequestInterceptor())
                a(CommonInterceptor())
                a(
                    10L, TimeUnit.SECONDS
                )
                b(
                    10L, TimeUnit.SECONDS
                )
                c(
                    10L, TimeUnit.SECONDS
                )
                a(ClientComponent())
                val certInfoFactory = ListItem.getInstance()
                // The custom socket factory and hostname verifier apply only when ListItem
                // supplies an instance.
                if (certInfoFactory != null) {
                    a(
                        certInfoFactory
                            .sslContext.socketFactory
                    )
                    a(
                        certInfoFactory
                            .hostnameVerifier
                    )
                }
            }
        // RetrofitUrlManager wraps the builder so domain entries can switch hosts at run time.
        x_2(
            RetrofitUrlManager
                .getInstance()
                .with(builder)
        )
    }

    @Suppress("UNCHECKED_CAST")
    val retrofit: b0_2 by lazy {
        val platform = w_2.a
        val converterFactories = ArrayList<Any?>()
        val callAdapterFactories = ArrayList<Any?>()
        val httpClient = client
        f0_2.a(httpClient, "client == null")
        f0_2.a(httpClient, "factory == null")
        // The base URL is read once, so later changes to the host do not reach this instance.
        val baseUrl = host.baseUrl
        f0_2.a(baseUrl, "baseUrl == null")
        val httpUrl = t_2.c(baseUrl)
        f0_2.a(httpUrl, "baseUrl == null")
        val pathSegments = httpUrl.f
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        val converterFactory = vt.a(Gson())
        f0_2.a(converterFactory, "factory == null")
        converterFactories.add(converterFactory)
        val executor = platform.a()
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        adapterFactories.addAll(platform.a(executor))
        // Capacity covers the platform converters, the Gson one and the built-in one.
        val allConverterFactories = ArrayList<Any?>(platform.c() + (converterFactories.size + 1))
        // built-in converters come first
        allConverterFactories.add(ut.a())
        allConverterFactories.addAll(converterFactories)
        // Platform converters go last, after the Gson converter.
        allConverterFactories.addAll(platform.b())
        b0_2(
            httpClient,
            httpUrl,
            Collections.unmodifiableList(allConverterFactories) as List<Nothing>,
            Collections.unmodifiableList(adapterFactories) as List<Nothing>,
            executor,
            false
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getService(
        service: Class<T>
    ): T {
        val instance = retrofit
        // Proxy generation needs a plain interface, so classes and interfaces that extend others
        // are rejected.
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        if (service.interfaces.size > 0) {
            throw IllegalArgumentException("API interfaces must not extend other interfaces.")
        }
        // validate every service method up front when eager validation is on
        if (instance.f) {
            val platform = w_2.a
            for (method in service.declaredMethods) {
                // Default platform methods and static methods are skipped during eager validation.
                if (!platform.a(method) && !Modifier.isStatic(method.modifiers)) {
                    instance.a(method)
                }
            }
        }
        // Each call makes a new proxy but shares the one lazy Retrofit instance.
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service),
            a0_2(instance, service)
        ) as T
    }

}
