package registry;

import channel.ReferrerSource;

/**
 * A referrer source looked up by name through a registered factory.
 */
public interface AttributionSource extends ReferrerSource {

    interface Factory {
        AttributionSource create(String name);
    }
}
