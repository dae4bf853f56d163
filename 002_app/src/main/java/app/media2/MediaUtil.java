package app.media2;

import android.os.Build;

/**
 * The device facts the media parts check (Support's trace sections).
 */
public final class MediaUtil {

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
