/*
 * Carries any Throwable as the cause of an unchecked, non-extendable exception.
 */
package app.exception;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable th) {
        super(th);
    }
}
