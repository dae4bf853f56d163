/*
 * Clearable contract: get a string by key, or put a string under a key along with a long.
 */
package app.cache;

public interface KeyValueCache<D, T> extends Clearable {
    String get(String str);

    void put(String str, String str2, long j);
}
