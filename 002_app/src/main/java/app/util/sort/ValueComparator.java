/*
 * Sorts SearchHistory entries by ascending updateTime using Kotlin's compareValues; both arguments
 * are cast to SearchHistory whatever T is.
 */
package app.util.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import search.history.SearchHistory;

public final class ValueComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues(((SearchHistory) t1).updateTime, ((SearchHistory) t2).updateTime);
    }
}
