/*
 * Keeps the application context in a static field once created.
 */
package app.application;

import android.app.Application;
import android.content.Context;

public final class App2  extends Application {

    /**
     * Stays null until onCreate runs.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this.getApplicationContext();

    }

}
