/*
 * A fragment that gets its history view model from the current page, hands it the list passed in
 * its arguments, and answers the SubscriptionViewConfig queries with fixed values. The layout
 * config itself comes from that interface's default implementation.
 */
package app.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.history_impl.page.histoty_outside.HistoryOutsideViewModel;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.ArrayList;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;


import app.binding.handler.SubscriptionViewConfig;

import app.layout.LayoutConfig;


import kotlin.Pair;

public final class HistoryOutsideFragment extends MvvmFragment implements SubscriptionViewConfig {

    @Override public ScreenLifecycle createViewModel() {
        Serializable serializable = null;
        // The view model comes from the current page scope, so the data list is set again each
        // time this method builds it.
        HistoryOutsideViewModel vm = getCurrentPageViewModel(
                HistoryOutsideViewModel.class, null);
        Bundle argument = getArguments();
        // A missing bundle, a missing key, or a value that is not an ArrayList all end up as null
        // passed to setHistoryDataList.
        Serializable historyList = argument != null ? argument.getSerializable("HistoryDataList") : null;
        vm.setHistoryDataList((ArrayList) (historyList instanceof ArrayList ? historyList : serializable));
        return vm;
    }

    @Override
    public LayoutConfig getLayoutConfig() {
        // Delegates to the interface's default method instead of building a config here.
        return SubscriptionViewConfig.super.getLayoutConfig();
    }


    @Override
    public int getLoadingLayoutId() {
        // Returns a layout resource id for the loading state.
        return free.pure.youtube.advanced.tuber.R.layout.cd;
    }

    @Override
    public int getEmptyLayoutId() {
        return -1;
    }

    @Override
    public int getEmptyTextId() {
        return 15;
    }

    @Override
    public int getItemLayoutId() {
        return -1;
    }

    @Override
    public int[] getPaddings() {
        // The single element is a layout resource id.
        return new int[]{free.pure.youtube.advanced.tuber.R.layout.es};
    }

    @Override
    public int getDividerHeight() {
        return 18;
    }

    @Override
    public int getSpanCount() {
        return 19;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new StartSpacingDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getItemAnimator() {
        // Orientation 0 is horizontal and the list is not reversed; this layout manager is
        // returned from the getItemAnimator slot.
        return new LinearLayoutManager(requireContext(), 0, false);
    }

    @Override
    public int getColumnCount() {
        return 33;
    }

    @Override
    public Pair<Class<? extends Fragment>, Bundle> getFragmentClassAndArgs() {
        // Both this and getViewModelFactory return null, so no fragment class, arguments or
        // fragment manager are supplied.
        return null;
    }

    @Override
    public FragmentManager getViewModelFactory() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPostCreate() {
    }
}
