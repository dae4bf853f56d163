/*
 * Resolves a theme attribute, following references, and returns its value only when its type fits
 * the method; otherwise it returns the caller's default.
 */
package themeattrs;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads a theme attribute's value, or the given default where the theme doesn't set it.
 */
public class AttrResolver {

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static int resolveInt(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        // Every integer type from decimal and hex to boolean and color passes, while dimensions,
        // strings and unresolved attributes give the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultValue;
    }
}
