/*
 * Keeps the last referrer passed to setReferrer in preferences under one key and restores it in
 * load(), so it is still there after a restart.
 */
package referrer;

import android.text.TextUtils;

import app.apk.AttributionCallback;
import app.mvp.ScreenContract;
import channel.ReferrerProvider;
import app.tracking.params.UtmReferrerParams;
import app.lifecycle2.AppHelper;

public class CachedReferrerSource extends BaseReferrerSource {

    @Override
    public int getSourceId() {
        return 60002;
    }

    @Override
    public void setReferrer(String rawReferrer) {
        // Empty input leaves both the stored preference and the parsed params untouched.
        if (TextUtils.isEmpty(rawReferrer)) {
            return;
        }
        AppHelper.putPrefString("key_gp_referrer_info", rawReferrer);
        referrerInfo = new UtmReferrerParams(60002);
        referrerInfo.setReferrer(rawReferrer);
        // Only a referrer set after a callback is attached is reported; restoring from preferences
        // in load() reports nothing.
        if (listener != null) {
            listener.onApkReady(referrerInfo);
        }
    }

    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        load();
    }

    @Override
    public void load() {
        final String rawReferrer = AppHelper.getPrefString("key_gp_referrer_info", "");
        if (TextUtils.isEmpty(rawReferrer)) {
            return;
        }
        referrerInfo = new UtmReferrerParams(60002);
        referrerInfo.setReferrer(rawReferrer);
    }

    /**
     * Screen listeners are ignored by this source.
     */
    @Override
    public void setListener(ScreenContract.Listener listener) {
    }

}
