package legacy;

/**
 * The values an earlier activation library kept, which ActivationStore copies into its own
 * preferences once.
 */
public interface LegacyActivationData {
    String getSessionId();

    String getAndroidId();

    String getGaid();

    String getLastVersion();

    String getCurrentVersion();

    long getInstallTime();

    String getIpCountry();

    String getChannel();

    String getSubChannel();

    String getInstallInfo();

    String getDid();

    long getDidGenTime();

    String getAbslot();
}
