/*
 * Stand-in for the crash SDK's (Bugly) crash callback, under the renamed package the code uses:
 * asked, as a crash is reported, for the extra data that goes with the report.
 */
package crashinit;

import java.util.Map;

public abstract class CrashHandleCallback {

    public abstract Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack);

    public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
        return null;
    }
}
