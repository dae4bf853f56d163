package app.demo.binding;

import com.google.android.flexbox.FlexboxLayout;

import fragments.FragmentManager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewhost.ViewHost;

public interface OptionDialogHost extends ViewHost {
	/**
	 * Returns a FragmentManager2, not an alignment value.
	 */
	FragmentManager2 getAlignSelf();

	int getOrder();

	int getFlexGrow();

	int getFlexShrink();

	int getMinWidth();

	int getMaxWidth();

	int getMinHeight();

	/**
	 * Receives the FlexboxLayout.LayoutParams to adjust; it returns Unit, so changes are made on
	 * that object in place.
	 */
	Function1<FlexboxLayout.LayoutParams, Unit> getLayoutParamsInit();
}
