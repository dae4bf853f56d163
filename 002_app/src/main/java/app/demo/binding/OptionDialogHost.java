package app.demo.binding;

import com.google.android.flexbox.FlexboxLayout;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface OptionDialogHost {
	/**
	 * The fragment manager the item rows get; null lets the host use its own.
	 */
	FragmentManager getTabFragmentManager();

	int getLayoutId();

	int getTabLayoutId();

	int getBrVariable();

	int getSpanCount();

	int getTabGravity();

	int getTabCount();

	/**
	 * Receives the FlexboxLayout.LayoutParams to adjust; it returns Unit, so changes are made on
	 * that object in place.
	 */
	Function1<FlexboxLayout.LayoutParams, Unit> getLayoutParamsInitializer();
}
