/* Stand-in for the crash SDK's (Bugly) monitor callback, under the renamed package the code uses. */
package crashmonitor;

public interface MonitorCallback {
    void onEvent(int type, boolean immediate, long delay);
}
