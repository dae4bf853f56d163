/*
 * Marker interface with no methods, implemented by SearchHistoryDao.
 */
package search.history;

public interface SearchHistoryDao2 {

}
