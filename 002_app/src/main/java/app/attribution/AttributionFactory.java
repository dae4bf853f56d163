/*
 * Creates a new AttributionTracker for each referrer it is given and returns it as an
 * AttributionSource.
 */
package app.attribution;

import registry.AttributionSource;

/**
 * 归因工程
 */

public class AttributionFactory implements AttributionSource.Factory {

    @Override
    public AttributionSource create(String referrer) {
        return new AttributionTracker(referrer);
    }
}
