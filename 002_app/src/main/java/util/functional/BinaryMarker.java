/*
 * Generic marker over two type parameters, with no methods.
 */
package util.functional;

public interface BinaryMarker<T1, T2> {
}
