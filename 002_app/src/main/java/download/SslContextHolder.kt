package download

import javax.net.ssl.SSLContext

/**
 * A TLS context for downloads to use instead of the default one; this app installs none, so
 * downloads keep the platform's.
 */
class SslContextHolder(val sslContext: SSLContext) {
    companion object {
        @Volatile
        private var instance: SslContextHolder? = null

        @JvmStatic
        fun getInstance(): SslContextHolder? = instance
    }
}
