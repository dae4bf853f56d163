/*
 * Builds the HTTP client used by the image loader. DNS goes through FallbackDns, TLS through an
 * SSLContext backed by SystemTrustManager, and host names through the platform default verifier;
 * both redirect flags are enabled and each timeout is 2.5 seconds. Every call returns a new
 * client.
 */
package app.net;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

import http.HttpClient;

import logging.Logger;

public class OkHttpClientFactory {
    public static final HostnameVerifier DEFAULT_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is fetched on each call rather than cached, so a later change
            // to HttpsURLConnection's default applies here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    public static HttpClient createClient() {
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.dns(FallbackDns.INSTANCE);

        SystemTrustManager trustManager = new SystemTrustManager();
        TrustManager[] trustManagers = new TrustManager[]{trustManager};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // A TLS setup failure is only logged, and the builder keeps whatever socket factory it
            // already had.
            Logger.DEFAULT.log(e);
        }
        builder.hostnameVerifier(DEFAULT_VERIFIER);
        builder.followSslRedirects = true;
        builder.followRedirects = true;

        final long outTime = 2500L;
        builder.readTimeout(outTime, TimeUnit.MILLISECONDS);
        builder.writeTimeout(outTime, TimeUnit.MILLISECONDS);
        builder.connectTimeout(outTime, TimeUnit.MILLISECONDS);
        return new HttpClient(builder);
    }
}
