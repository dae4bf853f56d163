/*
 * Subclass of ScreenTimer that passes "open_app" to its parent; OpenAppHandler reads its shared
 * INSTANCE.
 */
package analytics.timer;

public final class AppTimer extends ScreenTimer {
    public static final AppTimer INSTANCE = new AppTimer();

    public AppTimer() {
        super("open_app");
    }
}
