/*
 * Holds paints and mutable layout state for drawing one caption, either as laid-out text or as a
 * bitmap. The constructor reads line-spacing theme attributes and derives stroke and shadow sizes
 * from screen density. draw reads the layout, outlineLayout, bitmap and positioning fields that
 * are set elsewhere. In text mode it paints an optional background, then an edge effect chosen by
 * edgeType, then the text. In bitmap mode it scales the bitmap into its bounds.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import app.lifecycle2.AppHelper;

public final class CaptionRenderer {

	public final float lineSpacingExtra;
	public final float lineSpacingMultiplier;
	public final float strokeWidth;
	public final float shadowRadius;
	public final float shadowOffset;
	public final TextPaint textPaint;
	public final Paint backgroundPaint;
	public final Paint bitmapPaint;
	public int edgeType;
	public int edgeColor;
	public int gravity;
	public float offsetX;
	public float offsetY;
	public StaticLayout outlineLayout;
	public StaticLayout layout;
	public Rect bitmapBounds;
	public Bitmap bitmap;
	public int textColor;
	public int backgroundColor;
	public CharSequence text;
	public float anchorY;
	public float anchorX;
	public float baselineShift;
	public int lineHeight;
	public int backgroundPadding;
	public boolean hasShadow;
	public int layoutX;
	public int layoutY;
	public int padding;
	public boolean hasBitmap;
	public int minHeight;
	public int maxHeight;
	public float textSize;
	public int maxWidth;
	public int minWidth;
	public float textScale;
	public int strokeColor;
	public Layout.Alignment alignment;

	public CaptionRenderer(Context context) {
		// Indexes 0 and 1 below follow the order of these attribute ids; the defaults are 0 px
		// extra spacing and a 1.0 multiplier.
		TypedArray a = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
		this.lineSpacingExtra = (float) a.getDimensionPixelSize(0, 0);
		this.lineSpacingMultiplier = a.getFloat(1, 1.0f);
		a.recycle();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Two density-independent pixels rounded to whole pixels; e.g. densityDpi 480 gives
		// 480*2/160 = 6.
		this.strokeWidth = (float) Math.round((((float) displayMetrics.densityDpi) * 2.0f) / 160.0f);
		this.shadowRadius = this.strokeWidth;

		this.shadowOffset = this.shadowRadius;
		this.textPaint = new TextPaint();
		this.textPaint.setAntiAlias(true);
		this.textPaint.setSubpixelText(true);
		this.backgroundPaint = new Paint();
		this.backgroundPaint.setAntiAlias(true);
		this.backgroundPaint.setStyle(Paint.Style.FILL);
		this.bitmapPaint = new Paint();
		this.bitmapPaint.setAntiAlias(true);
		this.bitmapPaint.setFilterBitmap(true);
	}

	/**
	 * renderText selects the text path; otherwise bitmap and bitmapBounds must both be non-null or
	 * requireNonNull fails.
	 */
	public final void draw(Canvas canvas, boolean renderText) {
		if (renderText) {
			StaticLayout textLayout = this.layout;
			StaticLayout edgeLayout = this.outlineLayout;
			// Both layouts are needed; if either is null the text path draws nothing.
			if (textLayout != null && edgeLayout != null) {
				int saveCount = canvas.save();
				// Saving first lets restoreToCount undo this translation, so later drawing on the
				// canvas is not offset.
				canvas.translate((float) this.layoutX, (float) this.layoutY);
				// Skipped when fully transparent; the rectangle reaches backgroundPadding past the
				// layout on the left and right and spans its full height.
				if (Color.alpha(this.backgroundColor) > 0) {
					this.backgroundPaint.setColor(this.backgroundColor);
					canvas.drawRect((float) (-this.backgroundPadding), 0.0f, (float) (textLayout.getWidth() + this.backgroundPadding), (float) textLayout.getHeight(), this.backgroundPaint);
				}
				// edgeType 1 strokes the outline layout beneath the text, 2 puts a drop shadow on
				// the text paint, and 3 and 4 draw two opposite-offset shadows; any other value
				// draws plain text.
				int i = this.edgeType;
				if (i == 1) {
					this.textPaint.setStrokeJoin(Paint.Join.ROUND);
					this.textPaint.setStrokeWidth(this.strokeWidth);
					this.textPaint.setColor(this.edgeColor);
					this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
					edgeLayout.draw(canvas);
				} else if (i == 2) {
					this.textPaint.setShadowLayer(this.shadowRadius, this.shadowOffset, this.shadowOffset, this.edgeColor);
				} else if (i == 3 || i == 4) {
					// Type 3 uses white (-1) for the up-left shadow and edgeColor for the
					// down-right one; type 4 swaps the two colors.
					boolean raised = i == 3;
					int colorUp = raised ? -1 : this.edgeColor;
					int colorDown = raised ? this.edgeColor : -1;
					float offset = this.shadowRadius / 2.0f;
					this.textPaint.setColor(this.textColor);
					this.textPaint.setStyle(Paint.Style.FILL);
					this.textPaint.setShadowLayer(this.shadowRadius, -offset, -offset, colorUp);
					edgeLayout.draw(canvas);
					// This second shadow stays on the paint and is applied when the main text
					// layout is drawn below.
					this.textPaint.setShadowLayer(this.shadowRadius, offset, offset, colorDown);
				}
				// Color and style are reset because the edge branches may have left a stroke style
				// or the edge color on the shared paint.
				this.textPaint.setColor(this.textColor);
				this.textPaint.setStyle(Paint.Style.FILL);
				textLayout.draw(canvas);
				// Clearing the shadow keeps it from carrying over into the next draw that reuses
				// textPaint.
				this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
				canvas.restoreToCount(saveCount);
			}
		} else {
			AppHelper.requireNonNull(this.bitmapBounds);
			AppHelper.requireNonNull(this.bitmap);
			canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, this.bitmapPaint);
		}
	}

}
