/*
 * Predicate on one value, answered by matches.
 */
package util.functional;

public interface Filter<T> {
  boolean matches(T thing);
}
