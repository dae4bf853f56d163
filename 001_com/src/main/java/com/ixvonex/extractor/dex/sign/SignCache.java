/*
 * Keeps the latest signature function in memory and mirrors it, with its save time, into the
 * "sign.cache" SharedPreferences file so it survives restarts. signValue is set only by save in
 * this process, while cachedSign is also loaded from preferences in the constructor, and get uses
 * that difference to pick what to return.
 */
package com.ixvonex.extractor.dex.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvonex.extractor.dex.url.AppContext;

public class SignCache {
    /**
     * Null when no context was available at construction; save and clear then change memory only.
     */
    private SharedPreferences prefs;
    private String signValue = null;
    private long savedTime = 0;
    private String cachedSign = null;

    public SignCache() {
        Context context = AppContext.getContext();
        if (context != null) {
            prefs = context.getSharedPreferences("sign.cache", Context.MODE_PRIVATE);
            cachedSign = prefs.getString("k_sign", "");
            savedTime = prefs.getLong("k_time", 0);
        }
    }

    /**
     * Compares the time since the last save with SignConfig's interval; a savedTime of 0 counts as
     * timed out for any positive interval.
     */
    private boolean isTimedOut() {
        return System.currentTimeMillis() - savedTime > SignConfig.getSignIntervalMillis();
    }

    /**
     * Always false, so none of get's isStale checks rejects a value.
     */
    private boolean isStale() {
        return false;
    }

    public void clear() {
        signValue = null;
        cachedSign = null;
        savedTime = 0;
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("k_sign", "");
            editor.putLong("k_time", 0);
            editor.apply();
        }
    }

    public void save(String signValue) {
        this.signValue = signValue;
        this.cachedSign = signValue;
        this.savedTime = System.currentTimeMillis();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("k_sign", signValue);
            editor.putLong("k_time", savedTime);
            editor.apply();
        }
    }

    /**
     * Returns null when cachedSign is empty. A value loaded only from preferences is returned
     * whatever its age. A value saved in this process is returned as signValue while fresh and as
     * cachedSign once timed out, and save sets both to the same string.
     */
    public String get() {
        if (!TextUtils.isEmpty(cachedSign)) {
            if (TextUtils.isEmpty(signValue)) {
                if (!isStale()) {
                    return cachedSign;
                }
            } else {
                if (isTimedOut()) {
                    if (!isStale()) {
                        return cachedSign;
                    }
                } else {
                    return signValue;
                }
            }
        }
        return null;
    }

}
