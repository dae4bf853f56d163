/*
 * Keeps app-wide state in static fields; init opens the named preferences file in private mode and
 * stores it in preferences, which stays null until init has run.
 */
package app.context;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds shared application state.
 */
public final class ScriptPrefs {

    public static final ScriptPrefs instance = new ScriptPrefs();
    public static String packageName;
    public static Context context;
    public static SharedPreferences preferences;

    /**
     * Opens the script store's preferences file.
     */
    public static void init(Context context, String name) {
        ScriptPrefs.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

}
