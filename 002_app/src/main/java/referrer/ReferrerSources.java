/*
 * Builds the set of attribution sources from flags on the ViewHost obtained through AppJoint,
 * leaving each disabled source null. validate filters out sources that have no usable raw
 * referrer.
 */
package referrer;

import android.text.TextUtils;

import channel.ReferrerSource;
import channel.SourceSet;
import app.host.ViewHost;
import io.github.prototypez.appjoint.AppJoint;
import registry.AttributionSource;
import registry.IntactInfoProvider;

public class ReferrerSources implements SourceSet {

    public BaseReferrerSource playSource;
    public BaseReferrerSource stubSource;
    public BaseReferrerSource cachedSource;
    public ReferrerSource intactSource;
    public AttributionSource ispLookup;

    public ReferrerSource ispSource;


    public ReferrerSources() {
        final ViewHost hostConfig = AppJoint.get(ViewHost.class);
        if (hostConfig == null) {
            // A missing host makes construction fail instead of leaving every source null.
            throw new IllegalArgumentException("Can not be init ISPInstallConfig");
        }
        if (hostConfig.isEnabled()) {
            playSource = new PlayReferrerSource();
        }
        if (hostConfig.isVisible()) {
            stubSource = new StubReferrerSource();
        }
        if (hostConfig.isLoading()) {
            cachedSource = new CachedReferrerSource();
        }
        if (hostConfig.isActive()) {
            intactSource = new IntactReferrerSource();
        }
        if (!TextUtils.isEmpty(hostConfig.getName())) {
            // The host name selects which AttributionSource the factory creates; an empty name
            // leaves ispLookup null.
            ispLookup = AppJoint.get(AttributionSource.Factory.class)
                    .create(hostConfig.getName());
        }
        if (hostConfig.isCancelable()) {
            ispSource = AppJoint.get(IntactInfoProvider.class);
        }
    }

    public final ReferrerSource validate(ReferrerSource source) {
        // Rejects null sources, empty raw referrers and the literal UNKNOWN. For example, a cached
        // source before any referrer is stored returns a null raw referrer and is rejected.
        if (source != null && !TextUtils.isEmpty(source.getRawReferrer())
                && !"UNKNOWN".equals(source.getRawReferrer())) {
            return source;
        }
        return null;
    }
}
