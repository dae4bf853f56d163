/*
 * Holds attribution data: a raw attribution JSON string, a campaign and a sub-channel. The data
 * arrives through parseAttribution, which checks it and saves it to preferences. The getters fall
 * back to those preferences when a field is empty. A listener registered through setListener is
 * told through onApkReady each time saveAttribution runs. The handler is bound to the main looper,
 * so work posted to it runs on the main thread.
 */
package app.attribution;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.lifecycle2.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import registry.AttributionSource;

import app.apk.AttributionCallback;

/**
 * 归因跟踪器
 */

public class AttributionTracker implements AttributionSource {

    public AttributionCallback listener;

    public Handler handler;
    public String campaign;
    public String attribution;
    public String subChannel;

    public String referrer;

    public AttributionTracker(String referrer) {
        this.referrer = referrer;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fills the field from preferences only while it is empty. An empty stored value leaves the
     * field empty, so every call reads preferences again.
     */
    @Override
    public String getSource() {
        if (TextUtils.isEmpty(campaign)) {
            campaign = AppHelper.getPrefString("key_kochaca_channel", "");
        }
        return campaign;
    }

    @Override
    public String getCampaign() {
        // This returns the sub-channel field, read from the sub-channel preference key, and not
        // the campaign field.
        if (TextUtils.isEmpty(subChannel)) {
            subChannel = AppHelper.getPrefString("key_kochaca_sub_channel", "");
        }
        return subChannel;
    }

    @Override
    public String getRawReferrer() {
        if (TextUtils.isEmpty(attribution)) {
            attribution = AppHelper.getPrefString("key_kochaca_attribution", "");
        }
        return attribution;
    }

    @Override
    public int getSourceId() {
        return 60006;
    }

    @Override
    public void setReferrer(String customData) {

    }

    /**
     * The listener is stored before onReady runs, so a hook that ends in saveAttribution could
     * notify it at once; onReady does nothing here.
     */
    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        onReady();
    }

    public void onReady() {

    }

    /**
     * 保存归因
     *
     * @param attribution 归因
     * @param campaign    活动
     * @param subChannel  子通道
     */
    public void saveAttribution(String attribution, String campaign, String subChannel) {
        // All three values are written before the listener is called, so a listener that reads the
        // getters finds the saved values.
        AppHelper.putPrefString("key_kochaca_attribution", attribution);
        AppHelper.putPrefString("key_kochaca_channel", campaign);
        AppHelper.putPrefString("key_kochaca_sub_channel", subChannel);

        if (listener != null) {
            listener.onApkReady(this);
        }
    }

    /**
     * The string must not be null, because isEmpty would throw; an empty string returns without
     * changing anything.
     */
    public static void parseAttribution(AttributionTracker attributionTracker, String attribution) {
        if (attribution.isEmpty()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(attribution);
            String usefulness = jsonObject.optString("attribution", "");
            // Only the literal string "false" rejects the data; a missing "attribution" key gives
            // "" and parsing goes on.
            if ("false".equals(usefulness)) {
                return;
            }
            long timestamp = jsonObject.optLong("timestamp", 0);
            if (timestamp <= 0) {
                // 取安装信息中的时间戳
                JSONObject install = jsonObject.optJSONObject("install");
                if (install != null) {
                    timestamp = install.optLong("timestamp", 0);
                }
            }
            // The timestamp is read as seconds. If neither location holds one it stays 0, so time
            // is 0, the age is the whole epoch offset, and the data is treated as expired.
            long time = timestamp * 1000;
            // 过期时间
            boolean old = (System.currentTimeMillis() - time) > 2880 * 60 * 1000;
            if (old) {
                return;
            }
            String campaign = jsonObject.optString("campaign");
            if (TextUtils.isEmpty(campaign)) {
                campaign = jsonObject.optString("campaign_id");
            }
            // Campaign and sub-channel are both set to the same value, even when it is empty. Only
            // a non-empty value is saved, which also notifies the listener.
            attributionTracker.campaign = campaign;
            attributionTracker.subChannel = campaign;
            if (!TextUtils.isEmpty(campaign)) {
                // This saves the tracker's own attribution field, which must already hold the raw
                // string; AttributionUpdateListener sets it just before the call.
                attributionTracker.saveAttribution(attributionTracker.attribution, attributionTracker.campaign, attributionTracker.subChannel);
            }
        } catch (JSONException e) {

        }
    }
}
