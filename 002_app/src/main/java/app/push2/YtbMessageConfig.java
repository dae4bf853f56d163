/*
 * Looks up PushSettings for "push"/"ytb_message" by the app variant's channel name. If get3
 * returns null it uses a fresh PushSettings(true, 240, 5), so getSettings never returns null.
 */
package app.push2;

import app.core2.IAppVariant;
import app.function.SingleFunctionSource;

public final class YtbMessageConfig extends SingleFunctionSource {

    public YtbMessageConfig() {
        super("push", "ytb_message");
    }

    public final PushSettings getSettings() {
        PushSettings settings = this.getFunction().get3(IAppVariant.Companion.getInstance().getChannelName(), PushSettings.class, new PushSettings(true, 240, 5));
        return settings == null ? new PushSettings(true, 240, 5) : settings;
    }
}
