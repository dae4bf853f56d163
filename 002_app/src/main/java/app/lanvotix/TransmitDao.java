package app.lanvotix;

/**
 * The transmit DAO, over buried_point_transmit_table.
 */
public interface TransmitDao {
    void insert(TransmitEntity transmitEntity);

    void delete(String id);

    TransmitEntity findById(String id);
}
