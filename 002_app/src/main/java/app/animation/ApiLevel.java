package app.animation;

import android.os.Build;

/** Holds 2 on API 21 and above, otherwise 1. */
public class ApiLevel {
    public static int sdkLevel;

    static {
        if (Build.VERSION.SDK_INT >= 21) {
            sdkLevel = 2;
        } else {
            sdkLevel = 1;
        }
    }
}
