/*
 * Wraps the first X509TrustManager that the default TrustManagerFactory gives for the system key
 * store and forwards client and server checks to it. The lookup runs once per instance, at field
 * initialization. When no such manager can be obtained, every check throws CertificateException
 * and no issuers are accepted.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains against the platform's default trust store.
public final class SystemTrustManager implements X509TrustManager {
    private final X509TrustManager platformManager = findPlatformManager();

    private static X509TrustManager findPlatformManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException ignored) {
        }
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Without a platform manager the check fails instead of passing, so no chain is trusted.
        if (platformManager == null) {
            throw new CertificateException("No platform trust manager");
        }
        platformManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (platformManager == null) {
            throw new CertificateException("No platform trust manager");
        }
        platformManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (platformManager == null) {
            return new X509Certificate[0];
        }
        return platformManager.getAcceptedIssuers();
    }
}
