/*
 * Application subclass whose onCreate stores an Application reference in the static instance
 * field; the field stays null until onCreate has run.
 */
package app.activation;

import android.app.Application;
import android.content.Context;

import app.lifecycle2.AppHelper;

public final class ActivationApplication extends Application {

    /**
     * Written only in onCreate, so it should be read only after the application has been created.
     */
    public static Application instance;

    @Override public void onCreate() {
        Application application2;
        super.onCreate();
        Context context = getApplicationContext();
        // Falls back to AppHelper.getCurrentApplication() when the application context is not an Application.
        if (context instanceof Application) {
            application2 = (Application) context;
        } else {
            application2 = null;
        }
        if (application2 == null) {
            application2 = AppHelper.getCurrentApplication();
        }
        instance = application2;
    }
}
