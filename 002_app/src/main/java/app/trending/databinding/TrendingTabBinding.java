/*
 * Abstract base for a data binding of a tab bar paired with a view pager. The constructor stores
 * both views and passes the component, root view and local field count to ViewDataBinding.
 */
package app.trending.databinding;

import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel;

public abstract class  TrendingTabBinding   extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The bound variables are public and non-final, so they hold null until they are assigned.
     */
    public androidx.fragment.app.FragmentManager mPresenter;

    public TabToViewPagerViewModel mViewModel;

    public TrendingTabBinding(Object bindingComponent, android.view.View view, int localFieldCount,
            com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
