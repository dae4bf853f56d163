package loading;

/**
 * Loads one result and hands it to the callback.
 */
public interface PlaylistLoader<T> {
    void load(ResultCallback<T> callback);
}
