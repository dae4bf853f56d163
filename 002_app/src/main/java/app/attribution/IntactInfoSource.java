package app.attribution;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

import intact.IntactInfo;
import intact.IntactInfoImpl;

import java.io.File;

import source.IntactInfoProvider;

import tracking.AttributionCallback;

/**
 * 归因 v2: 读取 Apk 里面自带的信息
 */

public class IntactInfoSource implements IntactInfoProvider {

    public String cachedInfo = null;
    public IntactInfo intactInfo;
    public AttributionCallback listener = null;

    @Override
    public void setCallback(AttributionCallback listener) {
        this.listener = listener;
        // Loading happens on registration, so callers must set the callback before reading the
        // channel.
        loadIntactInfo();
    }

    @Override
    public int getSourceType() {
        return 60001;
    }

    @Override
    public String getChannel() {
        if (null != intactInfo) {
            return intactInfo.getChannel();
        }
        // Stays null until loadIntactInfo has parsed some info.
        return null;
    }

    @Override
    public String getSubChannel() {
        if (null != intactInfo) {
            return intactInfo.getSubChannel();
        }
        return null;
    }

    @Override
    public String getAttribution() {
        return cachedInfo;
    }

    @Override
    public void setCustomData(String customData) {

    }

    public final void loadIntactInfo() {
        // A cached preference value takes priority over reading the APK again.
        cachedInfo = AppHelper.getPrefString("key_v2_intact_info", "");
        if (TextUtils.isEmpty(cachedInfo)) {
            String apkPath = AppHelper.getApkSourcePath();
            if (TextUtils.isEmpty(apkPath)) {
                return;
            }
            File apk = new File(apkPath);
            if (!apk.exists()) {
                return;
            }
            // Read from the installed APK file only once; the result is cached below.
            cachedInfo = AppHelper.readChannelFromApk(apk);
            if (TextUtils.isEmpty(cachedInfo)) {
                return;
            }
            AppHelper.putPrefString("key_v2_intact_info", cachedInfo);

            intactInfo = new IntactInfoImpl();
            intactInfo.parse(cachedInfo);
            // The listener is notified only on a fresh read from the APK, never on a cache hit.
            if (null != listener) {
                listener.onAttributionChanged(intactInfo);
            }
        } else {
            // The cached path parses silently with no callback.
            intactInfo = new IntactInfoImpl();
            intactInfo.parse(cachedInfo);
        }

    }
}
