/*
 * Subclass of ScreenTimer that passes "draw_app" to its parent; DrawAppHandler reads its shared
 * INSTANCE.
 */
package analytics.timer;

public final class AppTimerHolder extends ScreenTimer {
    public static final AppTimerHolder INSTANCE = new AppTimerHolder();

    public AppTimerHolder() {
        super("draw_app");
    }
}
