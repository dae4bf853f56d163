/* Stand-in for the crash SDK's (Bugly) configuration singleton, under the renamed package the code uses. */
package crashsdk;

public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    boolean initialized;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
