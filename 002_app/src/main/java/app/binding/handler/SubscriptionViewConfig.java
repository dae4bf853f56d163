/*
 * Describes a subscription list page: its item, empty and loading layouts, spacing, paddings,
 * decoration, layout manager and header fragment. getLayoutConfig folds all of these into one
 * LayoutConfig. It reads each abstract getter and pairs an int from one getter with a value from
 * another through chained addBindingParam calls. The last two pairs are added only when their id
 * getter returns something other than -1.
 */
package app.binding.handler;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.layout.LayoutConfig;
import kotlin.Pair;

import screen.ScreenHost;

public interface  SubscriptionViewConfig  extends ScreenHost {

    abstract int getItemLayoutId();

    abstract int getColumnCount();

    abstract int getEmptyLayoutId();

    abstract int getEmptyTextId();

    abstract int getLoadingLayoutId();

    abstract FragmentManager getViewModelFactory();

    abstract int getSpanCount();

    abstract int getDividerHeight();

    abstract RecyclerView.LayoutManager getItemAnimator();

    abstract int[] getPaddings();

    abstract RecyclerView.ItemDecoration getItemDecoration();

    abstract Pair<Class<? extends Fragment>, Bundle> getFragmentClassAndArgs(); 

    /**
     * The list layout with its view model, item layouts, layout manager (vertical unless the page
     * gives one), decoration and header page; a variable id of -1 leaves that variable unset.
     */
    @Override
    default LayoutConfig getLayoutConfig() {
        // If getItemAnimator returns null, the fallback builds a LinearLayoutManager from
        // ((Fragment) this).requireContext(). An implementer that is not a Fragment, or a Fragment
        // that is not attached, then throws, but only in that null case.
        RecyclerView.LayoutManager layoutManager = getItemAnimator();
        LayoutConfig config = new LayoutConfig(getLoadingLayoutId(), getColumnCount())
                .addBindingParam(getDividerHeight(), getPaddings())
                .addBindingParam(getSpanCount(), layoutManager != null ? layoutManager : new LinearLayoutManager(((Fragment) this).requireContext()))
                .addBindingParam(getEmptyTextId(), getItemDecoration());
        // Each id getter here runs twice, once for the check and once for the value, so it must
        // give the same answer both times.
        if (getEmptyLayoutId() != -1) config.addBindingParam(getEmptyLayoutId(), getViewModelFactory());
        if (getItemLayoutId() != -1) config.addBindingParam(getItemLayoutId(), getFragmentClassAndArgs());
        return config;
    }
}
