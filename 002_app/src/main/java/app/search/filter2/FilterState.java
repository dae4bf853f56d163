/*
 * Two filter states, Disable and Normal, for search filters.
 */
package app.search.filter2;

public enum FilterState {
  Disable,
  Normal;
}
