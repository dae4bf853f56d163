package app.attribution;

import source.AttributionSource;

/**
 * 归因工程
 */

public class AttributionFactory implements AttributionSource.AttributionSourceFactory {

    @Override
    public AttributionSource create(String referrer) {
        // Each referrer gets its own new tracker.
        return new AttributionTracker(referrer);
    }
}
