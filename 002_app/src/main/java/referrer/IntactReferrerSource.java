package referrer;

import android.text.TextUtils;

import attribution.AttributionCallback;
import channel.ReferrerSource;
import info.IntactInfo;
import info.V1IntactInfo;
import prefs.PreferenceUtilsKt;

/**
 * Reads attribution info from the APK's zip comment, cached in prefs after the first read.
 */
public class IntactReferrerSource implements ReferrerSource {

    public String intactInfo = null;
    public IntactInfo intactData = null;
    public AttributionCallback listener = null;

    @Override
    public int getSourceId() {
        return 60000;
    }

    @Override
    public void setReferrer(String rawReferrer) {
        //no op;
    }

    public final void load() {
        final String apkPath = PreferenceUtilsKt.getApkSourcePath();
        intactInfo = PreferenceUtilsKt.getPrefString("key_v1_intact_info", "");
        // The listener is notified only on the first read from the APK, not when info comes from
        // prefs.
        if (TextUtils.isEmpty(intactInfo)) {
            if (TextUtils.isEmpty(apkPath)) {
                return;
            }
            //预先load info;
            intactInfo = PreferenceUtilsKt.readZipComment(apkPath);
            if (TextUtils.isEmpty(intactInfo)) {
                return;
            }
            // Cached so later launches skip reading the APK.
            PreferenceUtilsKt.putPrefString("key_v1_intact_info", intactInfo);
            intactData = new V1IntactInfo();
            intactData.parse(intactInfo);
            if (listener != null) {
                listener.onAttributionReady(intactData);
            }
        } else {
            intactData = new V1IntactInfo();
            intactData.parse(intactInfo);
        }
    }

    @Override
    public void setListener(AttributionCallback listener) {
        this.listener = listener;
        //load intact info;
        load();
    }

    @Override
    public String getSource() {
        if (intactData != null) {
            return intactData.getSource();
        }
        return null;
    }

    @Override
    public String getCampaign() {
        if (intactData != null) {
            return intactData.getCampaign();
        }
        return null;
    }

    @Override
    public String getRawReferrer() {
        // The unparsed string, empty until load() finds data.
        return intactInfo;
    }

}
