/*
 * Defines storage for consumer log rows: list all rows, insert one, delete one by id, and delete
 * the rows whose content is larger than a byte limit.
 */
package app.consumer.log;

import java.util.List;

/**
 * 日志仓库
 */

public interface LanvoTixRepository {
    List<ConsumerEntity> getAll();

    void deleteById(String logId);

    void deleteLargeLogs(int maxSize);

    void insert(ConsumerEntity data);
}
