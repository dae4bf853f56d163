package registry;

import channel.ReferrerSource;

/**
 * A registered referrer source that the host's install config can turn on.
 */
public interface IntactInfoProvider extends ReferrerSource {
}
