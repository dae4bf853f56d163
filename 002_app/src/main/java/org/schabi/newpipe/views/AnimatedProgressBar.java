/*
 * Inflates a ProgressBar from layout attributes, with the platform's horizontal progress bar style
 * as its default style attribute.
 */
package org.schabi.newpipe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The video page's horizontal progress bar.
 */
public final class AnimatedProgressBar extends ProgressBar {
    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
