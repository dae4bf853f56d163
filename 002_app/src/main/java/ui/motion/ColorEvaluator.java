/*
 * A TypeEvaluator for ARGB color ints that blends two colors at a given fraction, shared through
 * INSTANCE.
 */
package ui.motion;

import android.animation.TypeEvaluator;

import strings.StringHelpers;

public class ColorEvaluator implements TypeEvaluator {
    public static final ColorEvaluator INSTANCE = new ColorEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int endInt = (Integer) endValue;
        // Alpha is blended as is, the color channels are blended in linear (gamma 2.2) space
        float startAlpha = ((float) (startInt >> 24 & 255)) / 255.0f;
        float startRed = (float) Math.pow((double) (((float) (startInt >> 16 & 255)) / 255.0f), 2.2d);
        float startGreen = (float) Math.pow((double) (((float) (startInt >> 8 & 255)) / 255.0f), 2.2d);
        float startBlue = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        float endRed = (float) Math.pow((double) (((float) (endInt >> 16 & 255)) / 255.0f), 2.2d);
        float endGreen = (float) Math.pow((double) (((float) (endInt >> 8 & 255)) / 255.0f), 2.2d);
        float endBlue = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // Every channel goes through the same mapRange call, with the same argument order, that
        // MotionInterpolators.lerp uses for floats.
        float alpha = StringHelpers.mapRange(((float) (endInt >> 24 & 255)) / 255.0f, startAlpha, fraction, startAlpha);
        float red = StringHelpers.mapRange(endRed, startRed, fraction, startRed);
        float green = StringHelpers.mapRange(endGreen, startGreen, fraction, startGreen);
        float blue = StringHelpers.mapRange(endBlue, startBlue, fraction, startBlue);
        // 0.4545... is 1/2.2 and undoes the gamma step above: channel 128 gives 128/255 ≈ 0.502,
        // raised to 2.2 ≈ 0.22 in linear space, and 0.22 raised to 1/2.2 returns ≈ 0.502, then
        // times 255 gives a byte again.
        float redByte = ((float) Math.pow((double) red, 0.45454545454545453d)) * 255.0f;
        float greenByte = ((float) Math.pow((double) green, 0.45454545454545453d)) * 255.0f;
        float blueByte = ((float) Math.pow((double) blue, 0.45454545454545453d)) * 255.0f;
        // Alpha is still in 0..1 here, so it is scaled by 255 at this point, while the colors were
        // scaled above; each channel is rounded and shifted into its ARGB byte.
        return Integer.valueOf((Math.round(alpha * 255.0f) << 24) | (Math.round(redByte) << 16) | (Math.round(greenByte) << 8) | Math.round(blueByte));
    }
}
