/*
 * Keeps activation identity values (session id, android id, advertising id, the "did" record,
 * channel, sub, install info and times, versions) in the "activation.pre" preferences through
 * PrefsHelper, with field caches in front of several of them. Getters check the field, then the
 * stored value, and a few create and persist a value on a miss. saveDid and claimInstall write
 * only values that differ from those stored, and migrateFromActivation copies legacy data once
 * under "migrate_flag". fetchGaid answers from the stored advertising id, or starts an
 * ActivationCallbacks thread whose results return on the main thread through the inner callback.
 */
package app.activation3;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvonex.activation_impl.entity.DidEntity;

import java.util.UUID;

import io.github.prototypez.appjoint.AppJoint;

import activation.ActivationManager;
import app.activation2.ISpActivationDataReader;
import app.apk.AttributionInfo;
import app.bootstrap.AppApplication;
import app.navigation2.ChannelRegistry;
import app.data.TimedLabel;
import app.device.CountryDetector;
import app.mvp.ScreenContract;
import legacy.LegacyActivationData;
import strings.StringHelpers;

public class ActivationStore implements ISpActivationDataReader, ScreenContract.Listener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Legacy activation data from the manager's config, set by migrateFromActivation; null when
     * the config offers none.
     */
    public LegacyActivationData activationReader;
    /**
     * Cache of the android id served by getReferrer, filled from "aid", from Settings.Secure or by
     * migration.
     */
    public String aid;
    /**
     * Handed to the ActivationCallbacks thread by fetchGaid; its calls arrive on the main thread
     * and are relayed to listener, which is read at call time, so the latest fetchGaid caller
     * hears them.
     */
    public ActivationCallbacks.ActivationCallback callback = new ActivationCallbacks.ActivationCallback() {
        public void onComplete() {
            ActivationStore activationStore = ActivationStore.this;
            ActivationCallbacks.ActivationCallback activationCallback = activationStore.listener;
            if (activationCallback != null) {
                activationCallback.onComplete();
            }
        }

        public void onResult(String str) {
            ActivationStore activationStore = ActivationStore.this;
            // An empty or null id is not stored, so a lookup that finds nothing leaves the cached
            // and stored id as they were, but the listener still hears the empty result.
            if (!TextUtils.isEmpty(str)) {
                activationStore.gaid = str;
                PrefsHelper.putString("gaid", str);
            }
            ActivationCallbacks.ActivationCallback activationCallback = activationStore.listener;
            if (activationCallback != null) {
                activationCallback.onResult(str);
            }
        }
    };
    public String currentVersion;
    public boolean newInstall = false;
    /**
     * -1 marks not yet loaded; getLastActiveTime caches only positive values, so a missing
     * "fstopen" is read again on each call.
     */
    public long firstOpenTime = -1;
    public String gaid;
    public String lastVersion;
    /**
     * Set by each fetchGaid call; because it is overwritten, an earlier caller whose lookup is
     * still running gets no result.
     */
    public ActivationCallbacks.ActivationCallback listener;
    public boolean versionChanged = false;
    public String sessionId;

    /**
     * The service registered for ISpActivationDataReader must be this class, or the cast throws
     * ClassCastException.
     */
    public static ActivationStore getInstance() {
        return (ActivationStore) AppJoint.service(ISpActivationDataReader.class);
    }

    public long getInstallTime() {
        return PrefsHelper.getLong("insttime", -1);
    }

    public void saveDid(DidEntity didEntity) {
        if (didEntity != null) {
            String userId = getUserId();
            // Each value is written only when it is valid and differs from what is stored, so
            // repeating a record commits nothing; unlike onResult, a positive install time here
            // may replace an earlier one.
            if (!TextUtils.isEmpty(didEntity.getDid()) && !didEntity.getDid().equals(userId)) {
                PrefsHelper.putString("did", didEntity.getDid());
            }
            String string = PrefsHelper.getString("abslot", "");
            if (!TextUtils.isEmpty(didEntity.getAbslot()) && !didEntity.getAbslot().equals(string)) {
                PrefsHelper.putString("abslot", didEntity.getAbslot());
            }
            long longValue = PrefsHelper.getLong("did_gen_time", -1L);
            if (didEntity.getGenTime() > 0 && longValue != didEntity.getGenTime()) {
                PrefsHelper.putLong("did_gen_time", didEntity.getGenTime());
            }
            long installTime = getInstallTime();
            if (didEntity.getInstallTime() > 0 && installTime != didEntity.getInstallTime()) {
                PrefsHelper.putLong("insttime", didEntity.getInstallTime());
            }
        }
    }

    public void onResult(TimedLabel timedLabel) {
        if (timedLabel != null) {
            long installTime = getInstallTime();
            long nowTime = timedLabel.getTimeMillis();
            // Only moves the stored install time to an earlier one
            if (nowTime > 0 && nowTime < installTime && nowTime > 0) {
                PrefsHelper.putLong("insttime", nowTime);
            }
        }
    }

    public void fetchGaid(ActivationCallbacks.ActivationCallback activationCallback) {
        String adId = getAdId();
        this.gaid = adId;
        this.listener = activationCallback;
        // Empty means neither the field nor "gaid" holds an id; the thread's result then reaches
        // activationCallback later, on the main thread.
        if (TextUtils.isEmpty(adId)) {
            ActivationCallbacks activationCallbacks = new ActivationCallbacks();
            activationCallbacks.setListener(this.callback);
            activationCallbacks.start();
            return;
        }
        // With a known id the caller is answered at once on the calling thread, and onComplete is
        // not called on this path; activationCallback must not be null here.
        activationCallback.onResult(this.gaid);
    }

    public boolean isNewUser() {
        return this.newInstall;
    }

    public String getReferrer() {
        if (!TextUtils.isEmpty(this.aid)) {
            return this.aid;
        }
        String string = PrefsHelper.getString("aid", "");
        this.aid = string;
        if (!TextUtils.isEmpty(string)) {
            return this.aid;
        }
        // Falls back to the system android id only when nothing is cached or stored, and persists
        // it so later calls skip Settings.
        String str = Settings.Secure.getString(AppApplication.appContext.getContentResolver(), "android_id");
        this.aid = str;
        PrefsHelper.putString("aid", str);
        return this.aid;
    }

    public long getLastActiveTime() {
        long cached = this.firstOpenTime;
        if (cached > 0) {
            return cached;
        }
        long stored = PrefsHelper.getLong("fstopen", -1L);
        this.firstOpenTime = stored;
        return stored;
    }

    public boolean isPremium() {
        return this.versionChanged;
    }

    /**
     * Synchronized so that two threads finding no id cannot each generate and store a different
     * UUID; once "sid" is written, every call returns that value.
     */
    public synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(this.sessionId)) {
            return this.sessionId;
        }
        String string = PrefsHelper.getString("sid", "");
        this.sessionId = string;
        if (!TextUtils.isEmpty(string)) {
            return this.sessionId;
        }
        this.sessionId = UUID.randomUUID().toString();
        PrefsHelper.putString("sid", this.sessionId);
        return this.sessionId;
    }

    public String getAdId() {
        if (!TextUtils.isEmpty(this.gaid)) {
            return this.gaid;
        }
        // An empty result is cached too, but the isEmpty check above makes the next call read the
        // preference again.
        String string = PrefsHelper.getString("gaid", "");
        this.gaid = string;
        return string;
    }

    public synchronized String getChannel() {
        String string = PrefsHelper.getString("cha", "UNKNOWN");
        // A missing, empty or "UNKNOWN" (any case) channel gives way to the config's default
        // channel when that is non-empty: stored "unknown" with default "store" returns "store".
        if ((TextUtils.isEmpty(string) || "UNKNOWN".equalsIgnoreCase(string)) && !TextUtils.isEmpty(ActivationManager.getInstance().config.defaultChannel)) {
            string = ActivationManager.getInstance().config.defaultChannel;
        }
        return string;
    }

    public String getCountry() {
        return CountryDetector.detectCountry(AppApplication.appContext);
    }

    public long getUpdateTime() {
        return PrefsHelper.getLong("onceinsttime", -1);
    }

    public String getUserId() {
        return PrefsHelper.getString("did", "");
    }

    public void onComplete() {
    }

    public String getSessionToken() {
        return PrefsHelper.getString("abslot", "");
    }

    public synchronized String getLocale() {
        return PrefsHelper.getString("sub", "UNKNOWN");
    }

    public String getAppVersion() {
        if (!TextUtils.isEmpty(this.lastVersion)) {
            return this.lastVersion;
        }
        String string = PrefsHelper.getString("lastver", "");
        this.lastVersion = string;
        return string;
    }

    public boolean claimInstall() {
        AttributionInfo status = ((ChannelRegistry) AppJoint.service(ChannelRegistry.class)).getStatus();
        if (status == null) {
            return false;
        }
        String storedInstallInfo = PrefsHelper.getString("instinfo", "");
        String appName = status.getAppName();
        if (TextUtils.isEmpty(appName)) {
            appName = "UNKNOWN";
        }
        // Claims only a known app name that differs from the stored "instinfo", so each new name
        // is claimed once: stored "A" and status "B" writes and returns true, and the next call
        // with "B" returns false.
        if (storedInstallInfo.equals(appName) || "UNKNOWN".equals(appName)) {
            return false;
        }
        if (!TextUtils.isEmpty(appName)) {
            PrefsHelper.putString("instinfo", appName);
        }
        String versionName = status.getVersionName();
        if (TextUtils.isEmpty(versionName)) {
            versionName = "UNKNOWN";
        }
        // After the defaulting above these strings are never empty, so "cha" and "sub" are always
        // written, as "UNKNOWN" when the status lacks them; getChannel then substitutes the
        // default channel.
        if (!TextUtils.isEmpty(versionName)) {
            PrefsHelper.putString("cha", versionName);
        }
        String packageName = status.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            packageName = "UNKNOWN";
        }
        if (!TextUtils.isEmpty(packageName)) {
            PrefsHelper.putString("sub", packageName);
        }
        int versionCode = status.getVersionCode();
        StringHelpers.logIntMessage("setWho: ", versionCode, "ActivationDataReader");
        // A non-positive version code leaves "who" unchanged, but the install still counts as
        // claimed.
        if (versionCode <= 0) {
            return true;
        }
        PrefsHelper.putInt("who", versionCode);
        return true;
    }

    public DidEntity loadDidEntity() {
        String string = PrefsHelper.getString("did", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // Missing gen and install times read as 0 here, not the -1 that getInstallTime uses.
        return new DidEntity(string, PrefsHelper.getLong("did_gen_time", 0), PrefsHelper.getString("abslot", ""), PrefsHelper.getLong("insttime", 0));
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
    }

    public String getInstalledChannel() {
        return PrefsHelper.getString("install_channel", "");
    }

    public synchronized String getInstallInfo() {
        return PrefsHelper.getString("instinfo", "UNKNOWN");
    }

    /**
     * Fills the field caches of the session id, android id and advertising id from the
     * preferences.
     */
    public void loadCache() {
        // getDeviceId and getReferrer create and persist a value when none is stored, so this call
        // can write preferences; getAdId only reads.
        getDeviceId();
        getReferrer();
        getAdId();
    }

    // Copies the values of the legacy activation data into these preferences once
    public final void migrateFromActivation() {
        // Without legacy data nothing is copied and the flag stays unset, so a later call may
        // still migrate.
        this.activationReader = ActivationManager.getInstance().config.getLegacyData();
        if (this.activationReader != null) {
            // Needed because the next line reads prefs directly rather than through a PrefsHelper
            // getter.
            PrefsHelper.ensureInit();
            if (!PrefsHelper.prefs.getBoolean("migrate_flag", false)) {
                String storedSessionId = this.activationReader.getSessionId();
                // Empty strings and non-positive times are skipped, leaving any value already
                // stored in place.
                if (!TextUtils.isEmpty(storedSessionId)) {
                    this.sessionId = storedSessionId;
                    PrefsHelper.putString("sid", storedSessionId);
                }
                String storedAid = this.activationReader.getAndroidId();
                if (!TextUtils.isEmpty(storedAid)) {
                    this.aid = storedAid;
                    PrefsHelper.putString("aid", storedAid);
                }
                String storedGaid = this.activationReader.getGaid();
                if (!TextUtils.isEmpty(storedGaid)) {
                    this.gaid = storedGaid;
                    PrefsHelper.putString("gaid", storedGaid);
                }
                String storedLastVersion = this.activationReader.getLastVersion();
                if (!TextUtils.isEmpty(storedLastVersion)) {
                    this.lastVersion = storedLastVersion;
                    PrefsHelper.putString("lastver", storedLastVersion);
                }
                String storedCurrentVersion = this.activationReader.getCurrentVersion();
                if (!TextUtils.isEmpty(storedCurrentVersion)) {
                    this.currentVersion = storedCurrentVersion;
                    PrefsHelper.putString("curver", storedCurrentVersion);
                }
                long storedInstallTime = this.activationReader.getInstallTime();
                if (storedInstallTime > 0) {
                    PrefsHelper.putLong("insttime", storedInstallTime);
                }
                String storedIpCountry = this.activationReader.getIpCountry();
                if (!TextUtils.isEmpty(storedIpCountry)) {
                    PrefsHelper.putString("ipcountry", storedIpCountry);
                }
                String storedChannel = this.activationReader.getChannel();
                if (!TextUtils.isEmpty(storedChannel)) {
                    PrefsHelper.putString("cha", storedChannel);
                }
                String storedSub = this.activationReader.getSubChannel();
                if (!TextUtils.isEmpty(storedSub)) {
                    PrefsHelper.putString("sub", storedSub);
                }
                String storedInstallInfo = this.activationReader.getInstallInfo();
                if (!TextUtils.isEmpty(storedInstallInfo)) {
                    PrefsHelper.putString("instinfo", storedInstallInfo);
                }
                // This runs after "insttime" is copied, so saveDid sees an equal install
                // time and skips that write.
                if (!TextUtils.isEmpty(this.activationReader.getDid())) {
                    saveDid(new DidEntity(this.activationReader.getDid(), this.activationReader.getDidGenTime(), this.activationReader.getAbslot(), this.activationReader.getInstallTime()));
                }
                // The flag is written last, so a run that stops before here repeats the whole copy
                // next time.
                PrefsHelper.putBoolean("migrate_flag", true);
            }
        }
    }
}
