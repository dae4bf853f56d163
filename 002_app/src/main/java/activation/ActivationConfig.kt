/*
 * Settings are collected on Builder through chained setters, and build hands the builder to the
 * private constructor, which copies autoInit, domain and the three paths into read-only fields.
 * @JvmField makes those plain public fields in Java, without getters.
 */
package activation

import android.app.Application
import app.apk.AttributionCallback
import legacy.LegacyActivationData

/**
 * The activation's settings, built once at start: the own server's address and paths, and which
 * reports run.
 */
class ActivationConfig private constructor(builder: Builder) {
    /**
     * False unless setAutoInit(true) was called before build.
     */
    @JvmField
    val enabled = builder.autoInit
    /**
     * The domain as given; the three paths are kept apart and nothing here joins them to it.
     */
    @JvmField
    val baseUrl = builder.domain
    @JvmField
    val didPath = builder.didPath
    @JvmField
    val installPath = builder.installPath
    @JvmField
    val signinPath = builder.signinPath
    @JvmField
    val defaultChannel: String? = null
    @JvmField
    val lifecycleHook: Application.ActivityLifecycleCallbacks? = null
    @JvmField
    val attributionCallback: AttributionCallback? = null

    fun getLegacyData(): LegacyActivationData? = null

    /**
     * Each setter returns this builder through apply, so calls chain, and a repeated setter keeps
     * its last value.
     */
    class Builder {
        /**
         * Internal so the config's constructor can read them directly.
         */
        internal var autoInit = false
        internal var domain = ""
        internal var didPath = ""
        internal var installPath = ""
        internal var signinPath = ""
        private var deviceId = ""
        private var reportInstall = false
        private var reportSignin = false
        private var fetchDid = false
        private var retryOnFailure = false
        private var debug = false

        fun setAutoInit(autoInit: Boolean) = apply { this.autoInit = autoInit }
        fun setDomain(domain: String) = apply { this.domain = domain }
        fun setDidPath(path: String) = apply { didPath = path }
        fun setInstallPath(path: String) = apply { installPath = path }
        fun setSigninPath(path: String) = apply { signinPath = path }
        fun setDeviceId(deviceId: String) = apply { this.deviceId = deviceId }
        fun setReportInstall(report: Boolean) = apply { reportInstall = report }
        fun setReportSignin(report: Boolean) = apply { reportSignin = report }
        fun setFetchDid(fetch: Boolean) = apply { fetchDid = fetch }
        fun setRetryOnFailure(retry: Boolean) = apply { retryOnFailure = retry }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        /**
         * Each call makes a new config from the builder's current values; later setter calls do
         * not change configs already built.
         */
        fun build() = ActivationConfig(this)
    }
}
