/*
 * Lets only one RecyclerView scroll nested with the bottom sheet: the one with id si in the
 * ViewPager child that c is given. When c runs, that list gets nested scrolling turned on and a
 * weak reference to it is stored in behavior.C, while the si lists in every other child get it
 * turned off. The scroll callback and b do nothing.
 */
package app.sheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import free.pure.youtube.advanced.tuber.R;

import java.lang.ref.WeakReference;

public final  class PagerSheetSync implements ViewPager.OnPageChangeListener {
    public final ViewPager pager;
    public final BottomSheetBehavior behavior;

    public PagerSheetSync(ViewPager pager, BottomSheetBehavior behavior) {
        this.pager = pager;
        this.behavior = behavior;
    }

    //only apply RecyclerView in  current ViewPager page
    @Override
    public void c(int position) {
        ViewGroup viewGroup = null;

        // The position is used as a child index of the pager. When that child is absent, is not a
        // ViewGroup or has no si list, no list is changed.
        View content = pager.getChildAt(position);
        if (content instanceof ViewGroup) {
            viewGroup = (ViewGroup) content;
        }

        if (viewGroup != null) {
            RecyclerView view = viewGroup.findViewById(R.id.si);
            if (view != null) {
                view.setNestedScrollingEnabled(true);
                // A weak reference does not keep the list alive once nothing else refers to it.
                behavior.C = new WeakReference<>(view);
                int count = pager.getChildCount();
                for (int i = 0; i < count; i++) {
                    if (position != i) {
                        View child = pager.getChildAt(i);
                        ViewGroup childGroup = null;
                        if (child instanceof ViewGroup) {
                            childGroup = (ViewGroup) child;
                        }
                        // Children that are not ViewGroups are skipped.
                        if (childGroup == null) {
                            continue;
                        }
                        RecyclerView other = childGroup.findViewById(R.id.si);
                        if (other != null) {
                            other.setNestedScrollingEnabled(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int state) {

    }
}
