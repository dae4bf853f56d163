/*
 * Picks one attribution source from ReferrerSources by a fixed priority, and routes raw referrers
 * and callbacks to the individual sources. getStatus considers only sources that
 * ReferrerSources.validate accepts, meaning a non-empty raw referrer other than UNKNOWN. The
 * sources defined in this package load their data only when setListener runs, so attach has to
 * come before getStatus for them to count.
 */
package referrer;

import android.text.TextUtils;

import app.apk.AttributionCallback;
import app.apk.AttributionInfo;
import app.mvp.ScreenContract;
import channel.ReferrerProvider;
import channel.ReferrerSource;
import channel.SourceSet;
import app.navigation2.ChannelRegistry;

public class ReferrerResolver implements ChannelRegistry {

    public SourceSet sources;

    public ReferrerResolver() {
        sources = new ReferrerSources();
    }

    @Override
    public AttributionInfo getStatus() {
        // Priority: the intact APK comment, then ispSource, then the cached referrer, then
        // ispLookup, then the stub, then Play.
        AttributionInfo info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).intactSource);
        if (info == null) {
            info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).ispSource);
            if (info == null) {
                info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).cachedSource);
                if (info != null) {
                    // A cached referrer whose version name is "(not set)" gives way to ispLookup,
                    // but only when ispLookup has a non-empty source.
                    if ("(not set)".equals(info.getVersionName())) {
                        final ReferrerSource third = ((ReferrerSources)sources).validate(((ReferrerSources) sources).ispLookup);
                        if (third != null && !TextUtils.isEmpty(third.getSource())) {
                            info = third;
                        }
                    }
                } else {
                    info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).ispLookup);
                    // ispLookup is kept only when its version name is non-empty. Otherwise the
                    // stub and then Play are tried, and the result can be null even though
                    // ispLookup passed validation.
                    if (info == null || TextUtils.isEmpty(info.getVersionName())) {
                        info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).stubSource);
                        if (info == null) {
                            info = ((ReferrerSources)sources).validate(((ReferrerSources) sources).playSource);
                        }
                    }
                }
            }
        }
        return info;
    }

    @Override
    public void navigate(String rawData) {
        // Only the cached source takes raw referrers; it persists them and reports them.
        final ReferrerSource cached = ((ReferrerSources)sources).cachedSource;
        if (cached != null) {
            cached.setReferrer(rawData);
        }
    }

    @Override
    public void attach(AttributionCallback listener) {
        // For the sources defined in this package, setListener also runs load(), so this call is
        // what triggers their loading.
        if (((ReferrerSources) sources).playSource != null) {
            ((ReferrerSources) sources).playSource.setListener(listener);
        }
        if (((ReferrerSources) sources).stubSource != null) {
            ((ReferrerSources) sources).stubSource.setListener(listener);
        }
        if (((ReferrerSources) sources).cachedSource != null) {
            ((ReferrerSources) sources).cachedSource.setListener(listener);
        }
        if (((ReferrerSources) sources).intactSource != null) {
            ((ReferrerSources) sources).intactSource.setListener(listener);
        }
        if (((ReferrerSources) sources).ispLookup != null) {
            ((ReferrerSources) sources).ispLookup.setListener(listener);
        }
        if (((ReferrerSources) sources).ispSource != null) {
            ((ReferrerSources) sources).ispSource.setListener(listener);
        }
    }

    @Override
    public void setCallback(ScreenContract.Listener listener) {
        if (sources == null) {
            return;
        }
        // Screen listeners go only to the Play and stub sources; the other sources are not given
        // one.
        if (((ReferrerSources) sources).playSource != null) {
            ((ReferrerSources) sources).playSource.setListener(listener);
        }
        if (((ReferrerSources) sources).stubSource != null) {
            ((ReferrerSources) sources).stubSource.setListener(listener);
        }
    }

}
