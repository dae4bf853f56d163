/*
 * Takes attribution data from the comment of the installed APK archive and caches it in
 * preferences after the first successful read. It is parsed into an IntactInfoImpl, whose version
 * name serves as the source and whose package name serves as the campaign.
 */
package referrer;

import android.text.TextUtils;

import app.apk.AttributionCallback;
import channel.ReferrerSource;
import app.tracking.params.IntactInfo;
import app.tracking.params.IntactInfoImpl;
import app.lifecycle2.AppHelper;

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
        final String apkPath = AppHelper.getApkSourcePath();
        intactInfo = AppHelper.getPrefString("key_v1_intact_info", "");
        // A cached value wins, and the archive is read only when the preference is empty. Nothing
        // is set if there is no APK path or no comment.
        if (TextUtils.isEmpty(intactInfo)) {
            if (TextUtils.isEmpty(apkPath)) {
                return;
            }
            //预先load info;
            intactInfo = AppHelper.readZipComment(apkPath);
            if (TextUtils.isEmpty(intactInfo)) {
                return;
            }
            AppHelper.putPrefString("key_v1_intact_info", intactInfo);
            intactData = new IntactInfoImpl();
            intactData.setReferrer(intactInfo);
            // The callback fires only on the first read from the archive, not when the data comes
            // from the preference cache.
            if (listener != null) {
                listener.onApkReady(intactData);
            }
        } else {
            intactData = new IntactInfoImpl();
            intactData.setReferrer(intactInfo);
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
            return intactData.getVersionName();
        }
        return null;
    }

    @Override
    public String getCampaign() {
        if (intactData != null) {
            return intactData.getPackageName();
        }
        return null;
    }

    @Override
    public String getRawReferrer() {
        // Returns the raw string from the cache or the archive; this is the value
        // ReferrerSources.validate checks.
        return intactInfo;
    }

}
