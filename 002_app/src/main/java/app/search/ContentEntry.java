/*
 * Base page for a content listing keyed by the id of its source Item. Subclasses supply the title
 * and the live state, and ContentError represents extraction errors for it.
 */
package app.search;

import exceptions.ExtractionError;

import extraction.ExtractedItem;
import extraction.LinkType;
import extraction.ListExtractorPage;

import sources.Item;

public abstract class ContentEntry extends ListExtractorPage<ExtractedItem> {

    public ContentEntry(LinkType linkType, Item item) {
        super(linkType, item);
    }

    @Override
    public String getKey() {
        return getItem().id;
    }


    public Item getItem() {
        // The cast throws ClassCastException if source holds anything other than an Item.
        return (Item) source;
    }

    public String getId() {
        return getItem().id;
    }


    public abstract String getTitle();


    public abstract boolean isLive();


    public static class ContentError extends ExtractionError {

        public ContentError(String description) {
            super(description);
        }
    }
}
