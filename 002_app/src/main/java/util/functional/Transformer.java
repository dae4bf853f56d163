/*
 * Maps one value to a result through apply.
 */
package util.functional;

public interface Transformer<T, R> {
  R apply(T param);
}
