/*
 * Abstract data-binding base pairing a TabLayout with a ViewPager; subclasses implement setters
 * for the FragmentManager handler, the TabsViewModel and the selectable flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;
import app.tabs2.TabsViewModel;

public abstract class TabsBinding extends ViewDataBinding {

	@Nullable
	public FragmentManager handler;
	@Nullable
	public TabsViewModel tabsModel;
	/**
	 * A primitive, so it reads false until setSelectable assigns it.
	 */
	public boolean selectable;

	@NonNull
	public final TabLayout layout;
	@NonNull
	public final ViewPager pager;

	public TabsBinding(Object bindingComponent, View root, int localFieldCount, TabLayout layout, ViewPager pager) {
		super(bindingComponent, root, localFieldCount);
		this.layout = layout;
		this.pager = pager;
	}

	public abstract void setHandler(@Nullable FragmentManager Handler);

	public abstract void setTabsModel(@Nullable TabsViewModel TabsModel);

	public abstract void setSelectable(boolean selectable);
}
