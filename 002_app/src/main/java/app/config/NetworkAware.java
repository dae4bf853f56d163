/*
 * Contract for objects that report whether they hold network data.
 */
package app.config;

public interface NetworkAware {
    boolean hasNetworkData();
}
