/*
 * Reads PushSettings for the "push"/"show_controller" function, keyed by the app variant's channel
 * name, with PushSettings(true, 240, 5) as the default.
 */
package app.push2;

import app.core2.IAppVariant;
import app.function.SingleFunctionSource;

public final class ShowControllerConfig extends SingleFunctionSource {

    public ShowControllerConfig() {
        super("push", "show_controller");
    }

    public final PushSettings getSettings() {
        // The default goes to get3 and is built again if get3 still returns null, so getSettings
        // never returns null.
        PushSettings data = this.getFunction().get3(IAppVariant.Companion.getInstance().getChannelName(), PushSettings.class, new PushSettings(true, 240, 5));
        if (data == null) {
            data = new PushSettings(true, 240, 5);
        }

        return data;
    }

    /**
     * Runs the full lookup on each call; with the default settings it returns 240.
     */
    public int getPushInterval() {
        return this.getSettings().pushInterval;
    }
}
