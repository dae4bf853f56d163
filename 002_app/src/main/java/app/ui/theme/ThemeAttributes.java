/*
 * Reads three theme attributes and the screen density once, when built from a Context; the final
 * fields never change afterward.
 */
package app.ui.theme;

import android.content.Context;

import free.pure.youtube.advanced.tuber.R;
import themeattrs.AttrResolver;

public class ThemeAttributes {

	public final boolean enabled;
	public final int defaultInt;
	public final int defaultSize;
	public final float density;

	public ThemeAttributes(Context context) {
		// The last argument is the default passed to AttrResolver for each attribute.
		enabled = AttrResolver.resolveBoolean(context, R.attr.themeEnabled, false);
		defaultInt = AttrResolver.resolveInt(context, R.attr.themeDefaultInt, 0);
		defaultSize = AttrResolver.resolveInt(context, R.attr.themeDefaultSize, 0);
		density = context.getResources().getDisplayMetrics().density;
	}
}
