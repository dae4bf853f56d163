/*
 * Handles device activation: it gets a device id (did) from a server, signs in, and reports an
 * install once attribution data and a countdown allow it. activate() asks the store through
 * fetchGaid, and ActivationListener then does one of two things: it requests a did when none is
 * saved, or it starts sign-in and the install countdown. Install reporting is gated by
 * pendingInstall (cleared when the countdown elapses), by installing (true while a request runs)
 * and by a saved did, and dispatchReferrer applies the same gates to attribution info. Each
 * request runs on a new thread and posts its result back through mainHandler. bindListener must
 * run first, because every request reads config.
 */
package activation

import android.app.Application
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.activation3.ActivationCallbacks
import app.activation3.ActivationStore
import app.activation3.CountdownTimer
import app.activation3.PrefsHelper
import analytics.AnalyticsSdk.EventTracker
import app.activation2.IActivation
import app.bootstrap.AppApplication
import app.util3.ChannelResolver as AppVersion
import app.apk.AttributionCallback
import app.apk.AttributionInfo
import app.navigation2.ChannelRegistry
import com.ixvonex.activation_impl.entity.DidEntity
import com.ixvonex.activation_impl.entity.SigninEntity
import logging.Logger
import network.RequestParams
import network.ServiceLocator
import network.activation.ActivationApi
import io.github.prototypez.appjoint.AppJoint
import unnamed.AntiLog
import java.io.IOException

class ActivationManager : IActivation, AttributionCallback {
    lateinit var config: ActivationConfig
    @JvmField
    var installListener: ChannelRegistry? = null
    /**
     * Stays true until a sign-in response with status 1 arrives; after that, fetchSigninInfo
     * returns at once.
     */
    @JvmField
    var firstLaunch = true
    /**
     * Set by reportInstall before its thread starts and cleared by that thread when it finishes;
     * canInstall refuses while it is true. It is volatile because a worker thread writes it.
     */
    @Volatile
    @JvmField
    var installing = false
    /**
     * Stops sign-in requests from overlapping; each failure path clears it, and so does the posted
     * result handler.
     */
    @JvmField
    var signinRunning = false
    /**
     * Incremented on every reportInstall call; retryInstall does nothing once it reaches 5.
     */
    @JvmField
    var installAttempts = 0
    /**
     * Starts true and is cleared only when the scheduled countdown elapses, so canInstall refuses
     * until then; onApkReady calls claimInstall immediately while it is still true.
     */
    @Volatile
    @JvmField
    var pendingInstall = true
    /**
     * Non-null only while a countdown started by scheduleInstallCheck is pending; retryInstall
     * waits until it is cleared.
     */
    @JvmField
    var timer: CountdownTimer? = null
    /**
     * Moves server responses from worker threads back to the main thread before the store or
     * preferences are updated.
     */
    @JvmField
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    class ActivationListener(private val manager: ActivationManager) : ActivationCallbacks.ActivationCallback {

        override fun onComplete() {
        }

        // Without a saved did, the did request runs first; on success it starts sign-in and the
        // countdown itself. Otherwise sign-in and the countdown start here directly.
        override fun onResult(channel: String?) {
            if (manager.hasNoDid()) {
                manager.reportDeviceInfo()
            } else {
                manager.fetchSigninInfo()
                manager.scheduleInstallCheck()
            }
        }
    }

    companion object {
        /**
         * Returns the object AppJoint registered for IActivation; the cast throws
         * ClassCastException if a different implementation is registered.
         */
        @JvmStatic
        val instance: ActivationManager
            get() = AppJoint.get(IActivation::class.java) as ActivationManager
    }

    override fun activate() {
        ActivationStore.getInstance().fetchGaid(ActivationListener(this))
    }

    /**
     * A null config throws IllegalArgumentException. This must be called before activate or any
     * request, since they all read config.
     */
    override fun bindListener(config: ActivationConfig?) {
        if (config == null) {
            throw IllegalArgumentException("ActivationConfig must be init!")
        }
        this.config = config
        // When enabled, it attaches for channel attribution only while no installed channel is
        // stored, then records versions and timestamps in preferences.
        if (config.enabled) {
            this.installListener = AppJoint.get(ChannelRegistry::class.java)
            if (TextUtils.isEmpty(ActivationStore.getInstance().getInstalledChannel())) {
                installListener!!.attach(this)
            }
            val store = ActivationStore.getInstance()
            val registry = AppJoint.get(ChannelRegistry::class.java)
            if (registry != null) {
                registry.setCallback(store)
            }
            // The store migrates and loads its cache before the version fields below are read.
            store.migrateFromActivation()
            store.loadCache()
            // Track last/current app version and install/first-open times.
            store.lastVersion = store.getAppVersion()
            // Takes the in-memory current version and falls back to the stored curver preference
            // when it is empty.
            val currentVersion: String?
            if (!TextUtils.isEmpty(store.currentVersion)) {
                currentVersion = store.currentVersion
            } else {
                currentVersion = PrefsHelper.getString("curver", "")
                store.currentVersion = currentVersion
            }
            store.currentVersion = currentVersion
            val context = AppApplication.appContext
            var versionName = AppVersion.versionName
            if (versionName == null) {
                AppVersion.loadVersionInfo(context)
                versionName = AppVersion.versionName
            }
            // An empty last version marks a new install, so both stored versions become the
            // running versionName. Otherwise a different versionName moves current into last:
            // stored curver 1.2 with running 1.3 gives lastver 1.2, curver 1.3 and versionChanged
            // true.
            if (TextUtils.isEmpty(store.lastVersion)) {
                store.newInstall = true
                store.lastVersion = versionName
                PrefsHelper.putString("lastver", versionName)
                PrefsHelper.putString("curver", versionName)
            } else if (versionName != store.currentVersion) {
                store.lastVersion = store.currentVersion
                val lastVersion = store.lastVersion
                store.currentVersion = versionName
                PrefsHelper.putString("lastver", lastVersion)
                PrefsHelper.putString("curver", store.currentVersion)
                store.versionChanged = true
            }
            // The install time is written once, only when none is stored.
            if (store.getInstallTime() <= 0L) {
                PrefsHelper.putLong("insttime", System.currentTimeMillis())
            }
            // First-open time comes from the last active time, and a version change resets it to
            // now. With no active time it uses the install time, or now if that is also missing.
            store.firstOpenTime = store.getLastActiveTime()
            if (store.firstOpenTime > 0L) {
                if (store.versionChanged) {
                    store.firstOpenTime = System.currentTimeMillis()
                    PrefsHelper.putLong("fstopen", store.firstOpenTime)
                }
            } else {
                var installTime = store.getInstallTime()
                if (installTime <= 0L) {
                    installTime = System.currentTimeMillis()
                }
                store.firstOpenTime = installTime
                PrefsHelper.putLong("fstopen", installTime)
            }
            // Written only when getUpdateTime returns zero or less.
            if (store.getUpdateTime() <= 0L) {
                PrefsHelper.putLong("onceinsttime", System.currentTimeMillis())
            }
        }
        // Checked whether or not activation is enabled; a lifecycleHook registers an activity
        // lifecycle handler on the Application.
        if (this.config.lifecycleHook != null) {
            (AppApplication.appContext as Application).registerActivityLifecycleCallbacks(
                ActivityLifecycleHandler()
            )
        }
    }

    /**
     * Null info, or info with an empty appName, is ignored. Before the countdown elapses,
     * claimInstall runs immediately; dispatch then continues on the main thread.
     */
    override fun onApkReady(info: AttributionInfo?) {
        if (info == null) {
            return
        }
        if (TextUtils.isEmpty(info.appName)) {
            return
        }
        if (pendingInstall) {
            ActivationStore.getInstance().claimInstall()
        }
        dispatchReferrer(info)
    }

    /**
     * Returns true in three cases: the version changed, no installed channel is stored, or
     * newChannel is a real value that differs from the stored one. An empty or "UNKNOWN"
     * newChannel, or one equal to the stored channel, gives false. scheduleInstallCheck passes
     * null, so only the first two cases can return true there.
     */
    fun needsInstall(newChannel: String?): Boolean {
        if (ActivationStore.getInstance().versionChanged) {
            AntiLog.KillLog()
            return true
        }
        val hasInstalledChannel = ActivationStore.getInstance().getInstalledChannel()
        if (TextUtils.isEmpty(hasInstalledChannel)) {
            val message = "needInstall: hasInstalledChannel - $hasInstalledChannel"
            AntiLog.KillLog()
            return true
        } else if (TextUtils.isEmpty(newChannel) || "UNKNOWN".equals(newChannel)) {
            val message = "needInstall: newChannel - $newChannel"
            AntiLog.KillLog()
        } else if (hasInstalledChannel == newChannel) {
            val message = "needInstall: hasInstalledChannel - $hasInstalledChannel, newChannel - $newChannel"
            AntiLog.KillLog()
        } else {
            return true
        }
        return false
    }

    /**
     * Clears the flags bindListener set, so later needsInstall calls no longer see a version
     * change.
     */
    override fun deactivate() {
        val store = ActivationStore.getInstance()
        store.versionChanged = false
        store.newInstall = false
    }

    fun dispatchReferrer(info: AttributionInfo) {
        Handler(Looper.getMainLooper()).post(object : Runnable {

            override fun run() {
                val installChannel = ActivationStore.getInstance().getInstalledChannel()
                PrefsHelper.ensureInit()
                val installWho = PrefsHelper.prefs.getInt("install_who", 0)
                val message = "dispatch: who - " + info.versionCode + ", referrer: " + info.appName +
                        ", installChannel: " + installChannel
                AntiLog.KillLog()
                // The channel check passes when the stored channel is empty or "UNKNOWN". It also
                // passes when the channel is "google-play" or "(not set)", install_who is neither
                // 60000 nor 60001, and versionCode is 60002 or 60006. After that, canInstall,
                // needsInstall(versionName) and claimInstall are evaluated left to right, so
                // claimInstall runs only when the earlier checks pass.
                if ((TextUtils.isEmpty(installChannel) || "UNKNOWN" == installChannel || installWho != 60001 && installWho != 60000 && ("google-play" == installChannel || "(not set)" == installChannel) && (60002 == info.versionCode || 60006 == info.versionCode))
                    && canInstall() && needsInstall(info.versionName) && ActivationStore.getInstance()
                        .claimInstall()
                ) {
                    reportInstall()
                }
                // The configured callback gets the info whether or not an install was reported.
                val attributionCallback = config.attributionCallback
                if (attributionCallback != null) {
                    attributionCallback.onApkReady(info)
                }
            }
        })
    }

    /**
     * Refuses before the countdown elapses, while an install request runs, and while no did is
     * saved.
     */
    fun canInstall(): Boolean {
        if (pendingInstall) {
            AntiLog.KillLog()
            return false
        }
        if (installing) {
            AntiLog.KillLog()
            return false
        }
        if (hasNoDid()) {
            AntiLog.KillLog()
            return false
        }
        return true
    }

    fun reportDeviceInfo() {
        // Returns at once when a did is already saved.
        if (!hasNoDid()) {
            return
        }
        Thread(object : Runnable {

            override fun run() {
                val activationApi = ServiceLocator.getInstance()
                    .getService(ActivationApi::class.java)
                val url = config.baseUrl + config.didPath
                val params = RequestParams.baseParams()
                RequestParams.addTimeout(params, 50000)
                try {
                    val response = activationApi!!.fetchDid(url, params).execute()
                    // An unsuccessful response returns without posting anything, so neither the
                    // did nor device_info is recorded.
                    if (response == null || !response.isSuccessful()) {
                        return
                    }
                    val entity = response.body() // entity type is ResponseEntity<DidEntity>
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // Only status 1 with data saves the did and then starts the countdown
                            // and sign-in; the device_info event below is tracked regardless of
                            // status.
                            if (entity != null && entity.status == 1 && entity.data != null) {
                                ActivationStore.getInstance().saveDid(entity.data as DidEntity?)
                                scheduleInstallCheck()
                                fetchSigninInfo()
                            }

                            // Each metric falls back to 0 when the system resources or their
                            // configuration or display metrics are null.
                            val xdp = Resources.getSystem()?.configuration?.screenWidthDp ?: 0
                            val ydp = Resources.getSystem()?.configuration?.screenHeightDp ?: 0
                            val width = Resources.getSystem()?.displayMetrics?.widthPixels ?: 0
                            val height = Resources.getSystem()?.displayMetrics?.heightPixels ?: 0
                            val dpi = Resources.getSystem()?.displayMetrics?.density ?: 0
                            EventTracker.track(
                                "device_info",
                                Pair("xdp", xdp.toString()),
                                Pair("ydp", ydp.toString()),
                                Pair("width", width.toString()),
                                Pair("height", height.toString()),
                                Pair("dpi", dpi.toString())
                            )
                        }
                    })
                } catch (e: IOException) {
                    Logger.warn(e)
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }).start()
    }

    @Synchronized
    fun reportInstall() {
        // The flag and counter change before the thread starts, so canInstall refuses immediately.
        installing = true
        ++installAttempts
        Thread(object : Runnable {
            override fun run() {
                val activationApi = ServiceLocator.getInstance()
                    .getService(ActivationApi::class.java)
                val url = config.baseUrl + config.installPath
                // Channel and who are read when the thread starts and saved with the result, so
                // the stored values are the ones from request time.
                val channel = ActivationStore.getInstance().getChannel()
                PrefsHelper.ensureInit()
                val who = PrefsHelper.prefs.getInt("who", 0)
                val params = RequestParams.baseParams()
                RequestParams.addTimeout(params, 50001)
                try {
                    val response = activationApi!!.fetchDidV2(url, params).execute()
                    if (response == null || !response.isSuccessful()) {
                        // This early return skips the reset below, so installing is cleared here.
                        installing = false
                        return
                    }
                    val entity = response.body()
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // On status 1 with data, the install flag, channel, who and the
                            // returned did are saved.
                            if (entity != null && entity.status == 1 && entity.data != null) {
                                PrefsHelper.putBoolean("install_flag", true)
                                PrefsHelper.putString("install_channel", channel)
                                PrefsHelper.putInt("install_who", who)
                                ActivationStore.getInstance().saveDid(entity.data as DidEntity?)
                            }
                        }
                    })
                } catch (e: IOException) {
                    Logger.warn(e)
                } catch (e: Exception) {
                    Logger.error(e)
                }
                // Reached after a successful response and after caught exceptions.
                installing = false
            }
        }).start()
    }

    @Synchronized
    fun fetchSigninInfo() {
        // Allows one sign-in at a time, and none after a successful one.
        if (signinRunning) {
            return
        }
        if (!firstLaunch) {
            return
        }
        signinRunning = true
        Thread(object : Runnable {
            override fun run() {
                val activateApi = ServiceLocator.getInstance()
                    .getService(ActivationApi::class.java)
                val url = config.baseUrl + config.signinPath
                val params = RequestParams.baseParams()
                RequestParams.addTimeout(params, 50002)
                try {
                    val response = activateApi!!.signIn(url, params).execute()
                    if (response == null || !response.isSuccessful()) {
                        // This return clears signinRunning so a later sign-in can start.
                        signinRunning = false
                        return
                    }
                    val entity = response.body() //entity type is ResponseEntity<SigninEntity>
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            // On success the did is saved, ipcountry is stored when it is
                            // non-empty, and a reinstall value of 1 calls retryInstall.
                            if (entity != null && entity.status == 1 && entity.data != null) {
                                firstLaunch = false
                                ActivationStore.getInstance().saveDid(entity.data as DidEntity?)
                                val ipcountry = (entity.data as SigninEntity).getIpcountry()
                                if (!TextUtils.isEmpty(ipcountry)) {
                                    PrefsHelper.putString("ipcountry", ipcountry)
                                }
                                if (1 == (entity.data as SigninEntity).getReinstall()) {
                                    retryInstall()
                                }
                            }
                            // Cleared after the response is handled, whatever its status.
                            signinRunning = false
                        }
                    })
                } catch (e: IOException) {
                    Logger.warn(e)
                    signinRunning = false
                } catch (e: Exception) {
                    Logger.error(e)
                    signinRunning = false
                }
            }
        }).start()
    }

    fun hasNoDid(): Boolean {
        return ActivationStore.getInstance().loadDidEntity() == null
    }

    /**
     * Retries only below 5 attempts and while no countdown is pending; after five reportInstall
     * calls it does nothing.
     */
    fun retryInstall() {
        if (installAttempts < 5 && timer == null) {
            reportInstall()
        }
    }

    /**
     * Starts CountdownTimer(5000) only when needsInstall(null) is true. When it elapses, timer and
     * pendingInstall are cleared, then the install is claimed and reported if canInstall and
     * needsInstall still hold.
     */
    fun scheduleInstallCheck() {
        if (!needsInstall(null)) {
            return
        } else {
            timer = CountdownTimer(5000)
            timer?.setListener(object : CountdownTimer.Listener {

                override fun onElapsed() {
                    timer = null
                    pendingInstall = false
                    if (!canInstall()) {
                        return
                    }
                    if (needsInstall(null)) {
                        ActivationStore.getInstance().claimInstall()
                        reportInstall()
                    }
                }
            })
            timer?.start()
        }
    }
}
