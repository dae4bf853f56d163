/*
 * Reads the app's manifest meta-data once per process and keeps the integer under
 * com.google.android.gms.version in a static field. A static lock and a flag guard the read, so
 * concurrent callers wait and later calls return at once.
 */
package app.remote;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.AntiLog;

/**
 * 服务读取器
 */

public final class GmsVersionReader {

    public static int gmsVersion = 0;
    public static boolean initialized = false;
    public static Object lock = new Object();

    /**
     * 读取元信息
     *
     * @param context 上下文
     */
    public static void readMetaData(Context context) {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            // The flag is set before the read, so a missing package or missing meta-data is never
            // retried, and gmsVersion stays 0.
            initialized = true;
            String packageName = context.getPackageName();
            q7.a appContext = q7.b.b.a(context);
            try {
                PackageManager packageManager = appContext.a.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                Bundle metaData = applicationInfo.metaData;
                if (metaData == null) {
                    return;
                }
                metaData.getString("com.google.app.id");
                // Bundle.getInt gives 0 when the key is absent or does not hold an int.
                gmsVersion = metaData.getInt("com.google.android.gms.version");

            } catch (PackageManager.NameNotFoundException e) {
                AntiLog.KillLog();
            }
        }
    }
}
