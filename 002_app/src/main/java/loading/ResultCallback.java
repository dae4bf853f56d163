package loading;

/**
 * Receives a loader's result or error; a cancelled callback wants neither.
 */
public interface ResultCallback<T> {
    void onResult(T result);

    void onError(Throwable error);

    boolean isCancelled();
}
