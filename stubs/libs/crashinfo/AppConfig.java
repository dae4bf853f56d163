/*
 * Stand-in for the crash SDK's (Bugly) per-app record of the user id and user data that crash
 * reports carry, under the renamed package the code uses. Kept in memory.
 */
package crashinfo;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppConfig {

    private static AppConfig instance;

    private String userId;
    private final Map<String, String> userData = new LinkedHashMap<>();

    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized Set<String> getUserDataKeys() {
        return userData.keySet();
    }

    public synchronized Map<String, String> getUserData() {
        return new LinkedHashMap<>(userData);
    }

    public synchronized int getUserDataSize() {
        return userData.size();
    }

    public synchronized void putUserData(String key, String value) {
        userData.put(key, value);
    }
}
