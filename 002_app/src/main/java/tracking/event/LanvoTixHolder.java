/*
 * Holds one ILanvoTixTransmit given at construction and exposes it through a final field.
 */
package tracking.event;

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit;

public final class LanvoTixHolder {
    public final ILanvoTixTransmit transmitter;

    public LanvoTixHolder(ILanvoTixTransmit iLanvoTixTransmit) {
        this.transmitter = iLanvoTixTransmit;
    }
}
