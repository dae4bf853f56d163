/*
 * Builds and holds a single crash-reporting core, in which one shared CrashStorage is wired into a
 * Java crash handler, a native crash handler and a load monitor, all driven by the same
 * AsyncTaskHandler. init creates it lazily under the class lock, while getInstance only reads it,
 * so getInstance returns null until init has run.
 */
package crash;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import info.AppConfig;
import monitor.OnLoadListener;
import app.strategy.StrategyListener;
import util.AsyncTaskHandler;
import app.proto.ConfigManager;
import util.StorageCallback;
import app.proto.StrategyParser;
import util.Uploader;

public final class CrashCore {

    public static CrashCore instance;

    public int state;

    public final Context context;

    public final JavaCrashHandler crashHandler;
    public final NativeCrashHandler nativeHandler;
    public final OnLoadListener monitor;
    public final CrashStorage storage;
    public StrategyListener strategy;

    public AsyncTaskHandler callback;
    public static int moduleId;

    public CrashCore(int i, Context context, AsyncTaskHandler handler, boolean z, config.ReportOptions.Callback reportCallback, StorageCallback storageCallback, String str) {

        // 0x1f sets the five low bits, so bit 0x10 is on and isEnabled starts out true; clearing
        // that bit turns it off.
        this.state = 0x1f;

        // Static, so each construction overwrites the module id seen by every user of the class.
        moduleId = i;
        this.context = StrategyParser.getAppContext(context);

        strategy = StrategyListener.getInstance();
        this.callback = handler;

        Uploader uploader = Uploader.getInstance();
        ConfigManager instance2 = ConfigManager.getInstance();

        // Storage is built before the handlers because both crash handlers and the monitor are
        // given it.
        storage = new CrashStorage(i, this.context, uploader, instance2, strategy, reportCallback, storageCallback);
        AppConfig instance = AppConfig.getInstance(this.context);

        crashHandler = new JavaCrashHandler(this.context, storage, strategy, instance);

        nativeHandler = NativeCrashHandler.a(this.context, instance, storage, handler, z, str);
        instance.nativeCrashHandler = nativeHandler;

        // The monitor is a process-wide static, so a second core reuses the existing one, which is
        // still bound to the storage it was first created with.
        if (OnLoadListener.sInstance == null) {
            OnLoadListener.sInstance = new OnLoadListener(this.context, instance, handler, storage);
        }

        monitor = OnLoadListener.sInstance;
    }

    public static synchronized CrashCore init(Context context, boolean z, config.ReportOptions.Callback reportCallback) {
        CrashCore crashCore;
        synchronized (CrashCore.class) {
            // Later calls ignore their arguments and return the first instance, which was built
            // with module id 1004 and no storage callback.
            if (CrashCore.instance == null) {
                final AsyncTaskHandler callback = AsyncTaskHandler.getInstance();
                CrashCore.instance = new CrashCore(1004, context, callback, z, reportCallback, null, null);
            }
            crashCore = CrashCore.instance;
        }
        return crashCore;
    }

    public static synchronized CrashCore getInstance() {
        CrashCore crashCore;
        synchronized (CrashCore.class) {
            crashCore = CrashCore.instance;
        }
        return crashCore;
    }

    public final boolean isEnabled() {
        return (state & 0x10) > 0;
    }
}
