/*
 * Application subclass whose onCreate calls the superclass first, then checks whether the
 * application context is an Application.
 */
package app.base3;

import android.app.Application;
import android.content.Context;

public final class ContextAwareApplication extends Application {

    @Override
    public void onCreate() {
        Application application;
        super.onCreate();
        // 在 Application 创建时获取真实的 Application 实例
        Context context = getApplicationContext();
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            application = null;
        }
    }
}
