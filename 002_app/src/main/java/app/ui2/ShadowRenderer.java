/*
 * Keeps the paints, path and colours for drawing a shadow. The shadow colour is set through three
 * alpha levels of one base colour, black by default. The static colour and position arrays give a
 * three-stop and a four-stop gradient layout, and every instance shares them.
 */
package app.ui2;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影渲染器
 */

public class ShadowRenderer {

    /**
     * Shared by every instance and filled with zeros (transparent) here, so any colours written
     * into them are seen by all renderers.
     */
    public static final int[] shadowColors = new int[3];
    public static final float[] shadowPositions = new float[]{
            0.0F, 0.5F, 1.0F
    };
    public static final int[] glowColors = new int[4];
    public static final float[] glowPositions = new float[]{
            0.0F, 0.0F, 0.5F, 1.0F
    };

    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Paint blurPaint;

    public int startColor;
    public int midColor;
    public int endColor;
    public final Path path = new Path();

    public ShadowRenderer() {
        // setBaseColor only sets the colour ints, so it can run before the paints exist;
        // borderPaint then takes startColor from it.
        setBaseColor(0xFF000000);
        this.fillPaint = new Paint(Paint.DITHER_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(this.startColor);
        // The copy takes fillPaint's dither flag and fill style, so the two paints start with the
        // same settings.
        this.blurPaint = new Paint(this.fillPaint);
    }

    /**
     * 设置底色
     * @param baseColor 底色
     */
    public void setBaseColor(int baseColor) {
        // Alpha 0x44 is 68/255, about 27%, and 0x14 is 20/255, about 8%. Black as the base gives
        // 0x44000000, 0x14000000 and 0x00000000.
        this.startColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        this.midColor = ColorUtils.setAlphaComponent(baseColor, 0x14);
        this.endColor = ColorUtils.setAlphaComponent(baseColor, 0);
    }
}
