/*
 * Supplies a new DownloadController as the Openable config on every call.
 */
package app.binding.extra;

import app.config4.ConfigProvider;
import app.config4.Openable;

public final class DependencyProvider implements ConfigProvider {
    @Override
    public Openable getConfig() {
        return new DownloadController();
    }
}
