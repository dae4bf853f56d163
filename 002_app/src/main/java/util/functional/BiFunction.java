/*
 * Two-argument function returning a result from compute.
 */
package util.functional;

public interface BiFunction<T1, T2, R> {
  R compute(T1 T1, T2 T2);
}
