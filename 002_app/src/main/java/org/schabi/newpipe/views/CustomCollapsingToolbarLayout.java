/*
 * Hands layout attributes straight to the Material collapsing toolbar layout and adds no
 * behaviour, so it inflates and acts as that layout does.
 */
package org.schabi.newpipe.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing header of the video page.
 */
public class CustomCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public CustomCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
