/*
 * Routes an Extractable to one of three extractors according to its runtime item type. It merges
 * their error lists with its own, and reset clears all four. The constructor passes the same int
 * to the parent and to each sub-extractor.
 */
package app.search;

import extraction.Extractable;
import extraction.ExtractedItem;
import extraction.ExtractorCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import primary.PrimaryExtractor;
import primary.PrimaryItem;

import secondary.SecondaryExtractor;
import secondary.SecondaryItem;

import tertiary.TertiaryExtractor;
import tertiary.TertiaryItem;

public class CompositeExtractor extends ExtractorCache {

    public final PrimaryExtractor primaryExtractor;
    public final SecondaryExtractor secondaryExtractor;
    public final TertiaryExtractor tertiaryExtractor;

    public CompositeExtractor(int param) {
        super(param);
        primaryExtractor = new PrimaryExtractor(param);
        secondaryExtractor = new SecondaryExtractor(param);
        tertiaryExtractor = new TertiaryExtractor(param);
    }

    @Override
    public Object extract(Object extractable) {
        ExtractedItem temp;
        // A non-Extractable argument fails here with ClassCastException; null passes the cast,
        // matches no branch and ends in IllegalArgumentException.
        Extractable it = (Extractable) extractable;
        // The checks run in order, so an item matching more than one type goes to the first
        // matching extractor.
        if (it instanceof PrimaryItem) {
            temp = primaryExtractor.extract((PrimaryItem) it);
        } else if (it instanceof SecondaryItem) {
            temp = secondaryExtractor.extract((SecondaryItem) it);
        } else if (it instanceof TertiaryItem) {
            temp = tertiaryExtractor.extract((TertiaryItem) it);
        } else {
            throw new IllegalArgumentException("Invalid extractor type: " + it);
        }
        return temp;
    }

    @Override
    public List<Throwable> getErrors() {
        // Errors are ordered own first, then primary, secondary and tertiary; the result is an
        // unmodifiable snapshot, so errors added later do not appear in it.
        ArrayList<Throwable> temp = new ArrayList<>(super.getErrors());
        temp.addAll(primaryExtractor.getErrors());
        temp.addAll(secondaryExtractor.getErrors());
        temp.addAll(tertiaryExtractor.getErrors());
        return Collections.unmodifiableList(temp);
    }

    @Override
    public void reset() {
        // The parent is reset first, then each sub-extractor in the same order used by getErrors.
        super.reset();
        primaryExtractor.reset();
        secondaryExtractor.reset();
        tertiaryExtractor.reset();
    }
}
