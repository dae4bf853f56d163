package app.binding.handler;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

import viewconfig.ViewConfig;

/**
 * Layout and text values are Android resource ids.
 */
public interface  SubscriptionViewConfig  extends ViewConfig {

    abstract int getItemLayoutId();

    abstract int getColumnCount();

    abstract int getEmptyLayoutId();

    abstract int getEmptyTextId();

    abstract int getLoadingLayoutId();

    abstract FragmentManager getViewModelFactory();

    abstract int getSpanCount();

    abstract int getDividerHeight();

    /**
     * Despite the name, this returns a LayoutManager, not an ItemAnimator.
     */
    abstract RecyclerView.LayoutManager getItemAnimator();

    /**
     * The layout of the padding array is not fixed here; callers must agree on its order.
     */
    abstract int[] getPaddings();

    abstract RecyclerView.ItemDecoration getItemDecoration();

    abstract Pair<Class<? extends Fragment>, Bundle> getFragmentClassAndArgs(); 
}
