package channel;

import app.apk.AttributionCallback;
import app.apk.AttributionInfo;

/**
 * One place an install referrer can come from (the APK's comment, the store, a cached value). As
 * the install status it reads: the raw referrer as the name, utm_source as the channel ("cha"),
 * utm_campaign as the sub-channel ("sub") and the source's id as the code ("who").
 */
public interface ReferrerSource extends AttributionInfo {
    int getSourceId();

    void setReferrer(String rawReferrer);

    void setListener(AttributionCallback listener);

    String getSource();

    String getCampaign();

    String getRawReferrer();

    @Override
    default String getAppName() {
        return getRawReferrer();
    }

    @Override
    default String getVersionName() {
        return getSource();
    }

    @Override
    default String getPackageName() {
        return getCampaign();
    }

    @Override
    default int getVersionCode() {
        return getSourceId();
    }
}
