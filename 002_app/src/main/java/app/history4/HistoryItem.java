package app.history4;

import java.io.Serializable;
import java.util.Calendar;
import storage.StorageItem;

/**
 * Base for stored history entries; serializable, but dirty is transient, so it always comes back
 * false after deserialization.
 */
public abstract class HistoryItem implements Serializable {
    public static final long serialVersionUID = 1L;


    /**
     * Item content field.
     */
    public char kind;
    public long length;
    public long timestamp;
    public String source;

    /**
     * Item storage
     */
    public StorageItem storage;


    public transient boolean dirty = false;


     /**
     * Item availability test
     *
     * @return true if item is available
     */
     public boolean isAvailable() {
         // With no storage the item counts as available.
         if (storage != null) return storage.isAvailable();
         return true;
     }

    @Override
    public String toString() {
        // timestamp is read as epoch milliseconds in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Shows the primary label when the storage asks for it, the secondary one otherwise
        StringBuilder sb = new StringBuilder()
                .append("[").append(cal.getTime().toString()).append("] ")
                .append(storage == null ? "" : storage.usePrimaryLabel() ? storage.getPrimaryLabel() : storage.getSecondaryLabel());
        // Like isAvailable, this tolerates a null storage.
        return sb.toString();
    }
}
