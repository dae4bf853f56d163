package app.context;

import android.content.Context;

/**
 * Holds shared application state.
 */
public final class ScriptPrefs {

    /**
     * Static fields are shared process-wide and stay null until assigned.
     */
    public static final ScriptPrefs instance = new ScriptPrefs();
    public static String packageName;
    public static Context context;

}
