/*
 * Color-state helpers: shared state-set arrays for lookups, a getter that resolves a state color
 * and doubles its alpha on API 21+, a fallback that turns a null ColorStateList into a transparent
 * one, and a check for enabled-plus-interaction state sets. All methods are static and keep no
 * state beyond the constants.
 */
package app.ui.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

import unnamed.AntiLog;

public class ColorStates {
    public static final String TAG = ColorStates.class.getSimpleName();
    /**
     * Computed once when the class loads.
     */
    public static final boolean isApi21Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final int[] statePressed = {android.R.attr.state_pressed};
    public static final int[] stateHoveredFocused = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] stateFocused = {android.R.attr.state_focused};
    public static final int[] stateHovered = {android.R.attr.state_hovered};
    public static final int[] stateSelectedPressed = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] stateSelectedHoveredFocused = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] stateSelectedFocused = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] stateSelectedHovered = {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] stateSelected = {android.R.attr.state_selected};

    public static final int[] stateEnabledPressed = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    // On API 21+ the alpha of the state color is doubled (capped at 255).
    public static int getStateColor(ColorStateList colorStateList, int[] state) {
        // A null list leaves color at 0, which stays fully transparent because doubling alpha 0
        // gives 0.
        int color = 0;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(state, colorStateList.getDefaultColor());
        }
        // For example alpha 96 becomes 192, while alpha 200 would reach 400 and is capped at 255.
        return isApi21Plus ? ColorUtils.setAlphaComponent(color, Math.min(2 * Color.alpha(color), 255)) : color;

    }

    /**
     * @param colorStateList The colorStateList to return, or null.
     * @return The passed in colorStateList, or ColorStateList.valueOf(Color.TRANSPARENT) if it is null
     */

    public static ColorStateList safeColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            // The check runs only on API levels 22 through 27 and never alters the list that is
            // returned.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27) {
                // Matches a list that is transparent by default yet shows a visible color when
                // enabled and pressed.
                if (Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(stateEnabledPressed, 0)) != 0) {
                    AntiLog.KillLog();
                }
            }
        } else {
            colorStateList = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        return colorStateList;
    }

    public static boolean isEnabledAndInteractive(int[] states) {
        // Order does not matter: {state_pressed, state_enabled} gives true, while {state_enabled}
        // alone or an empty array gives false.
        boolean enabled = false;
        boolean interactive = false;
        // A null array throws from the for-each loop.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }


}
