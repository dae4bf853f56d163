package unnamed;

/**
 * Stands in for the log-stripping marker calls that the code's shrinking tool left behind; the
 * call does nothing.
 */
public final class AntiLog {
    public static void KillLog() {
    }
}
