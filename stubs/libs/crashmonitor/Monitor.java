/* Stand-in for the crash SDK's (Bugly) monitor, under the renamed package the code uses. */
package crashmonitor;

public final class Monitor {

    /** Told of user changes when set; none is set here. */
    public static MonitorCallback callback;
}
