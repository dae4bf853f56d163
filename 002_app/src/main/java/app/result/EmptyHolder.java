/*
 * Holds shared singleton empty instances of both marker interfaces, usable for any type argument.
 */
package app.result;

public class EmptyHolder<R> implements ResultMarker<R> {
    public static final EmptyHolder<?> empty = new EmptyHolder<>();
    public static final CallbackMarker<?> emptyCallback = new EmptyCallback<>();

    public static class EmptyCallback<R> implements CallbackMarker<R> {
    }
}
