package app.ellato;

import java.util.List;

/**
 * DAO of buried_point_producer_table: the events waiting to be packed for upload.
 */
public interface ProducerDao {
    void insert(ProducerEntity entity);

    void deleteById(String logId);

    void deleteOverLength(int length);

    List<ProducerEntity> getAll();
}
