/*
 * Declares storage for producer and consumer entities: adding, listing, removing by key, marking
 * synced, clearing, flushing, and reading a key string.
 */
package alvirio;

import app.consumer.log.ConsumerEntity;
import app.ellato.ProducerEntity;

import java.util.List;

public interface SubscriptionStore {
    void addEntry(ProducerEntity entry);

    void removeByKey(String dataId);

    List<ProducerEntity> getItems();

    void addEntry(ConsumerEntity entry);

    List<ConsumerEntity> getEntries();

    void markSynced(String dataId);

    void clear();

    void flush();

    String getKey();
}
