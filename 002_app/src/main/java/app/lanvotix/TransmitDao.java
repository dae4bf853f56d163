package app.lanvotix;

/**
 * Marker type for the transmit DAO; it declares no methods, so callers hold the concrete class.
 */
public interface TransmitDao {
}
