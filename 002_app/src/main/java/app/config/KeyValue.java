/*
 * Contract for an item that exposes a string key and a string value.
 */
package app.config;

public interface KeyValue {
    String getKey();

    String getValue();
}
