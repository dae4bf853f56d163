/*
 * Four-argument function returning a result through invoke.
 */
package util.functional;

public interface Function4<T1, T2, T3, T4, R> {
  R invoke(T1 T1, T2 T2, T3 T3, T4 T4);
}
