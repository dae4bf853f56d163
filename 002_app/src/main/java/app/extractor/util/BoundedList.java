/*
 * ArrayList of CodedMessage that records a maxSize but does not restrict adding.
 */
package app.extractor.util;

import java.util.ArrayList;

public class BoundedList extends ArrayList<CodedMessage> {
    public final int maxSize;

    public BoundedList(int initialCapacity, int maxSize) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    /**
     * With maxSize 0, as ExtractorSession creates it, this is false even when the list is empty.
     */
    public boolean hasCapacity() {
        return this.size() < this.maxSize;
    }
}
