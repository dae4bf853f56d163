package alvirio;

import app.consumer.log.ConsumerEntity;
import app.ellato.ProducerEntity;

import java.util.List;

/**
 * Storage for producer and consumer entries, keyed by data id.
 */
public interface SubscriptionStore {
    void addEntry(ProducerEntity entry);

    void removeByKey(String dataId);

    List<ProducerEntity> getEntries();

    void addEntry(ConsumerEntity entry);

    List<ConsumerEntity> getList();

    void markSynced(String dataId);

    void clear();

    void flush();

    String genFormDataId();
}
