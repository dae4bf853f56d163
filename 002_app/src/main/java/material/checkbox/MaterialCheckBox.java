/*
 * Extends the compat check box so that its button can be tinted either from a styled attribute or
 * from a four-state list built from theme colors. The constructor reads the styleable values.
 * onAttachedToWindow applies the theme tint when the flag is on and no tint is set, and
 * setUseMaterialThemeColors switches that tint on or off, reusing the list cached in tintList.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.ixvonex.extractor.base.R;

import theme.ThemeEnforcement;

import style.MaterialColors;
import style.Styleables;

public class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * Rows pair with checkBoxColors by index. A negative attribute matches when that state is
     * absent, so the four rows cover every combination of enabled and checked.
     */
    public static final int[][] stateSets = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(
                ThemeEnforcement.createThemedContext(
                        context, attrs, R.attr.checkboxStyle, free.pure.youtube.advanced.tuber.R.style.rv),
                attrs,
                R.attr.checkboxStyle);

        // getContext now returns the themed context handed to super, so attributes resolve against
        // that theme rather than the caller's.
        context = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, Styleables.MaterialCheckBox, R.attr.checkboxStyle, free.pure.youtube.advanced.tuber.R.style.rv);

        // An explicit tint at styleable index 0 is applied at once; onAttachedToWindow later sees
        // it and leaves it in place.
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialColors.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once per view and then reused, so theme colors that change afterwards
        // do not alter it.
        if (tintList != null) {
            return tintList;
        }

        int[] checkBoxColors = new int[stateSets.length];
        int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        int colorSurface = MaterialColors.getColor(this, free.pure.youtube.advanced.tuber.R.attr.f3);
        int colorOnSurface = MaterialColors.getColor(this, free.pure.youtube.advanced.tuber.R.attr.er);

        checkBoxColors[0] = MaterialColors.blendARGB(colorSurface, controlActivated, 1f);
        checkBoxColors[1] = MaterialColors.blendARGB(colorSurface, colorOnSurface, 0.54f);
        // Both disabled rows use the same 0.38 mix, so disabled checked and unchecked boxes share
        // one tint.
        checkBoxColors[2] = MaterialColors.blendARGB(colorSurface, colorOnSurface, 0.38f);
        checkBoxColors[3] = MaterialColors.blendARGB(colorSurface, colorOnSurface, 0.38f);

        tintList = new ColorStateList(stateSets, checkBoxColors);

        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one set from the styleable
            // attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

}
