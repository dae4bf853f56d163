/*
 * Gives the network transmit interface a host id as its domain and a fixed key string as its key.
 */
package app.tracking3;

import app.core2.AppHostManager;
import network.ILanvoTixTransmit;

public final class LanvoTixConfig implements ILanvoTixTransmit {
    /**
     * Read once when the instance is built, so a later change to the host id does not reach this
     * instance.
     */
    public final String domain = AppHostManager.Companion.getInstance().getHostId();
    public final String key = "buried_point_domain";

    @Override // network.ILanvoTixTransmit
    public String getDomain() {
        return this.domain;
    }

    @Override // network.ILanvoTixTransmit
    public String getKey() {
        return this.key;
    }
}
