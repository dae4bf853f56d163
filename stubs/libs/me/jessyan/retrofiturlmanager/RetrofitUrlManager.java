/*
 * Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which no registry serves: a
 * request that names a domain in its "Domain-Name" header goes to the base URL registered for that
 * name (scheme, host, port and path prefix); other requests pass unchanged.
 */
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    private Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl base = name == null ? null : domains.get(name);
        if (base == null) {
            return request;
        }
        HttpUrl.Builder url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port());
        String prefix = base.encodedPath();
        if (!prefix.equals("/")) {
            url.encodedPath(prefix.replaceAll("/$", "") + request.url().encodedPath());
        }
        return request.newBuilder().removeHeader(DOMAIN_NAME).url(url.build()).build();
    }
}
