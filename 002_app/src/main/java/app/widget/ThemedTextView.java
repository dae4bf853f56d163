/*
 * View built on MediaSessionHolder with the text view style. It takes a line height from a text
 * appearance when ThemeAttrs.resolveBoolean reports R.attr.xl as true, with true passed as its
 * default argument. The constructor does this only when the view's own attributes give no
 * dimension at index 1 or 2, while setTextAppearance reapplies it on every call; both paths
 * resolve sizes through resolveDimension.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import free.pure.youtube.advanced.tuber.R;

import app.theme.Styleables;
import app.theme.ThemeAttrs;
import app.view.MediaSessionHolder;

public class ThemedTextView extends MediaSessionHolder {
    public ThemedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        if (ThemeAttrs.resolveBoolean(context, R.attr.xl, true)) {
            Resources.Theme theme = context.getTheme();
            TypedArray a = theme.obtainStyledAttributes(attrs, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
            final boolean hasLineHeightFactor = resolveDimension(context, a, 1, 2) != -1;
            a.recycle();
            // The text appearance's line height only applies when the view sets none itself
            if (!hasLineHeightFactor) {
                // A new TypedArray is needed because the first one was recycled; index 0 is read
                // as the text appearance resource, or -1 when unset.
                a = theme.obtainStyledAttributes(attrs, Styleables.textViewAttrs, android.R.attr.textViewStyle, 0);
                final int textAppearance = a.getResourceId(0, -1);
                a.recycle();
                if (textAppearance != -1) {
                    applyLineHeight(theme, textAppearance);
                }
            }
        }
    }

    public static int resolveDimension(Context context, TypedArray a, int... indexes) {
        int size = -1;
        // Stops at the first index that yields 0 or more. For indexes (1, 2), with 1 unset and 2
        // at 24px, the result is 24. The result is -1 if none resolve or if no indexes are given.
        for (int i = 0; i < indexes.length && size < 0; ++i) {
            final int index = indexes[i];
            final TypedValue value = new TypedValue();
            // A theme attribute reference is resolved against the context's theme before it is
            // converted to pixels.
            if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray attr = context.getTheme().obtainStyledAttributes(new int[] { value.data });
                size = attr.getDimensionPixelSize(0, -1);
                attr.recycle();
            } else {
                size = a.getDimensionPixelSize(index, -1);
            }
        }
        return size;
    }

    public final void applyLineHeight(Resources.Theme theme, int textAppearance) {
        final TypedArray a = theme.obtainStyledAttributes(textAppearance, Styleables.textAppearanceAttrs);
        final int height = resolveDimension(getContext(), a, 0, 1);
        a.recycle();
        // A height of 0 is still applied; only the -1 not-found result is skipped.
        if (height >= 0) {
            setLineHeight(height);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (ThemeAttrs.resolveBoolean(context, R.attr.xl, true)) {
            // Unlike the constructor, this path does not first check whether the view sets its own
            // line height.
            applyLineHeight(context.getTheme(), resId);
        }
    }
}
