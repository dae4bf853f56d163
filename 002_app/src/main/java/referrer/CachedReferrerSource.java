package referrer;

import android.text.TextUtils;

import attribution.AttributionCallback;
import channel.ReferrerProvider;
import info.ReferrerInfo;
import prefs.PreferenceUtilsKt;

/**
 * Keeps a referrer handed in from outside, persisted in prefs so it survives restarts.
 */
public class CachedReferrerSource extends BaseReferrerSource {

    @Override
    public int getSourceId() {
        return 60002;
    }

    @Override
    public void setReferrer(String rawReferrer) {
        // Empty input is ignored, so a stored referrer is never overwritten with nothing.
        if (TextUtils.isEmpty(rawReferrer)) {
            return;
        }
        PreferenceUtilsKt.putPrefString("key_gp_referrer_info", rawReferrer);
        referrerInfo = new ReferrerInfo(60002);
        referrerInfo.parse(rawReferrer);
        if (listener != null) {
            listener.onAttributionReady(referrerInfo);
        }
    }

    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        load();
    }

    /**
     * Restores from prefs without notifying the listener; only setReferrer notifies.
     */
    @Override
    public void load() {
        final String rawReferrer = PreferenceUtilsKt.getPrefString("key_gp_referrer_info", "");
        if (TextUtils.isEmpty(rawReferrer)) {
            return;
        }
        referrerInfo = new ReferrerInfo(60002);
        referrerInfo.parse(rawReferrer);
    }

    @Override
    public void setListener(ReferrerProvider.Listener listener) {
    }

}
