/* Stand-in for the crash SDK's (Bugly) start-up state, under the renamed package the code uses. */
package crashsdk;

import android.content.Context;
import crashinit.InitCallback;

public final class SdkState {

    /** True once the SDK has been initialised. */
    public static boolean enabled;

    private static SdkConfig config;

    public static void register(SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    /** Records the app key and debug flag; there is no crash upload here. */
    public static void init(Context context, String appKey, boolean debug, InitCallback callback) {
        if (config != null) {
            config.initialized = true;
        }
        enabled = true;
    }
}
