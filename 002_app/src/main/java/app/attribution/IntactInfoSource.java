/*
 * Gets channel information from the app's own APK. A value cached in preferences is used first;
 * otherwise the value is read from the APK file and then cached. The raw string is turned into an
 * IntactInfo, which supplies the source and campaign. setListener triggers the load, so the
 * getters return null until a listener has been set.
 */
package app.attribution;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

import app.tracking.params.IntactInfo;
import app.tracking.params.IntactInfoImpl;

import java.io.File;

import registry.IntactInfoProvider;

import app.apk.AttributionCallback;

/**
 * 归因 v2: 读取 Apk 里面自带的信息
 */

public class IntactInfoSource implements IntactInfoProvider {

    /**
     * Holds the raw channel string. It is empty or null when nothing could be read, and
     * getRawReferrer returns it as it is.
     */
    public String cachedInfo = null;
    public IntactInfo intactInfo;
    public AttributionCallback listener = null;

    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        loadIntactInfo();
    }

    @Override
    public int getSourceId() {
        return 60001;
    }

    @Override
    public String getSource() {
        if (null != intactInfo) {
            // IntactInfoImpl keeps the channel ("pub") under getVersionName, the sub-channel ("subpub") under getPackageName.
            return intactInfo.getVersionName();
        }
        return null;
    }

    @Override
    public String getCampaign() {
        if (null != intactInfo) {
            return intactInfo.getPackageName();
        }
        return null;
    }

    @Override
    public String getRawReferrer() {
        return cachedInfo;
    }

    @Override
    public void setReferrer(String customData) {

    }

    public final void loadIntactInfo() {
        // The preference is checked first, so the APK is read at most once per install, as long as
        // the read gives a non-empty value.
        cachedInfo = AppHelper.getPrefString("key_v2_intact_info", "");
        if (TextUtils.isEmpty(cachedInfo)) {
            String apkPath = AppHelper.getApkSourcePath();
            // A missing path, a missing file or an empty read returns early and leaves intactInfo
            // null, so getSource and getCampaign return null.
            if (TextUtils.isEmpty(apkPath)) {
                return;
            }
            File apk = new File(apkPath);
            if (!apk.exists()) {
                return;
            }
            cachedInfo = AppHelper.readChannelFromApk(apk);
            if (TextUtils.isEmpty(cachedInfo)) {
                return;
            }
            AppHelper.putPrefString("key_v2_intact_info", cachedInfo);

            intactInfo = new IntactInfoImpl();
            intactInfo.setReferrer(cachedInfo);
            // The listener is only notified when the data is read fresh from the APK; the cached
            // branch builds intactInfo without calling it.
            if (null != listener) {
                listener.onApkReady(intactInfo);
            }
        } else {
            intactInfo = new IntactInfoImpl();
            intactInfo.setReferrer(cachedInfo);
        }

    }
}
