/*
 * Search page named "Search" that keeps the query from the name argument; the suggestion stays
 * null and the corrected flag stays false here.
 */
package app.search;

import extraction.ExtractedItem;
import extraction.NamedExtractorPage;

import sources.Item;

public class SearchItem extends NamedExtractorPage<ExtractedItem> {

    public String searchString;
    public String searchSuggestion;
    public boolean isCorrectedSearch;

    public SearchItem(int param, Item item, String name) {
        super(param, item, "Search");
        searchString = name;
    }
}
