/*
 * Radio button that can tint its button with a color list built from theme colors. The constructor
 * reads the useMaterialThemeColors flag from styled attributes. onAttachedToWindow applies the
 * tint only when that flag is set and no tint is already present, and setUseMaterialThemeColors
 * sets or clears it. The color list is built on first use and cached in materialThemeTintList.
 */
package app.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.ixvonex.extractor.base.R;

import compat.TextBindingAdapter;

import material.ColorHelper;
import material.Styleables;

import theme.ThemeHelper;

import widget.BaseRadioButton;

public class MaterialRadioButton extends BaseRadioButton {
    /**
     * Four state specs: both states present, the first present without the second, then the same
     * two pairings with the first state negated; ColorStateList uses the first matching spec, so
     * this order decides which color applies.
     */
    public static final int[][] STATE_LIST = {new int[]{16842910, 16842912}, new int[]{16842910, -16842912}, new int[]{-16842910, 16842912}, new int[]{-16842910, -16842912}};
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(ThemeHelper.wrapContext(context, attributeSet, R.attr.radioButtonStyle, free.pure.youtube.advanced.tuber.R.style.rw), attributeSet, R.attr.radioButtonStyle);
        TypedArray attributes = ThemeHelper.obtainStyledAttributes(getContext(), attributeSet, Styleables.MATERIAL_RADIO_BUTTON, R.attr.radioButtonStyle, free.pure.youtube.advanced.tuber.R.style.rw);
        // Index 0 of the styleable holds the flag, which defaults to false when it is unset.
        this.useMaterialThemeColors = attributes.getBoolean(0, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeTintList == null) {
            int activatedColor = ColorHelper.getColor(this, R.attr.colorControlActivated);
            int foregroundColor = ColorHelper.getColor(this, free.pure.youtube.advanced.tuber.R.attr.er);
            int baseColor = ColorHelper.getColor(this, free.pure.youtube.advanced.tuber.R.attr.f3);
            int[][] states = STATE_LIST;
            int[] colors = new int[states.length];
            // Index 0 uses the activated color at full strength and index 1 the foreground color
            // at 0.54, while both specs with the first state negated share the foreground color at
            // 0.38.
            colors[0] = ColorHelper.blend(baseColor, activatedColor, 1.0f);
            colors[1] = ColorHelper.blend(baseColor, foregroundColor, 0.54f);
            colors[2] = ColorHelper.blend(baseColor, foregroundColor, 0.38f);
            colors[3] = ColorHelper.blend(baseColor, foregroundColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipping when a tint list is already set keeps an explicitly given tint in place.
        if (this.useMaterialThemeColors && TextBindingAdapter.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            TextBindingAdapter.setButtonTintList((CompoundButton) this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the tint.
            TextBindingAdapter.setButtonTintList((CompoundButton) this, (ColorStateList) null);
        }
    }
}
