/*
 * Empty generic marker interface for callback types with result type R.
 */
package app.result;

public interface CallbackMarker<R> {
}
