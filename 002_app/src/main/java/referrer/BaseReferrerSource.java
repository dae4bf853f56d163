/*
 * Holds one parsed UtmReferrerParams per source and answers source, campaign and raw-referrer
 * queries from it, returning null until a subclass fills it. Attaching a callback through
 * setListener stores it first and then runs the subclass's load(), so load() already sees the
 * callback.
 */
package referrer;

import android.text.TextUtils;

import app.apk.AttributionCallback;
import channel.ReferrerProvider;
import channel.ReferrerSource;
import app.tracking.params.UtmReferrerParams;

/**
 * Shared base for referrer sources that hold one parsed UtmReferrerParams; subclasses fill it in load()
 * or storeReferrer().
 */
public abstract class BaseReferrerSource implements ReferrerSource, ReferrerProvider {

    public UtmReferrerParams referrerInfo = null;
    public AttributionCallback listener = null;

    /**
     * Builds a fresh params object tagged with sourceId and discards anything parsed earlier; the
     * callback is not notified here.
     */
    public void storeReferrer(int sourceId, String rawReferrer) {
        referrerInfo = new UtmReferrerParams(sourceId);
        referrerInfo.setReferrer(rawReferrer);
    }

    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        load();
    }

    @Override
    public String getSource() {
        if (referrerInfo != null) {
            String source = referrerInfo.getParam("utm_source");
            // An empty or missing utm_source falls back to the youtubeads parameter, which may
            // itself be null.
            return TextUtils.isEmpty(source) ? referrerInfo.getParam("youtubeads") : source;
        }
        return null;
    }

    @Override
    public String getCampaign() {
        if (referrerInfo != null) {
            return referrerInfo.getParam("utm_campaign");
        }
        return null;
    }

    @Override
    public String getRawReferrer() {
        if (referrerInfo != null) {
            return referrerInfo.source;
        }
        return null;
    }


    public abstract void load();

}
