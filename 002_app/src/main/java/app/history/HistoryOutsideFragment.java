package app.history;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.history_impl.page.histoty_outside.HistoryOutsideViewModel;

import h1.p_2;

import java.io.Serializable;
import java.util.ArrayList;

import app.base.MvvmFragment;

import app.binder.ScreenLifecycle;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.SubscriptionViewConfig;

import app.layout.LayoutConfig;

import app.viewmodel.PageViewModelOwner;

import kotlin.Pair;

/**
 * History page that shows a list handed in through the fragment arguments.
 */
public final class HistoryOutsideFragment extends MvvmFragment implements SubscriptionViewConfig {

    @Override public ScreenLifecycle createViewModel() {
        Serializable serializable = null;
        HistoryOutsideViewModel vm = (HistoryOutsideViewModel) PageViewModelOwner.DefaultImpls.getCurrentPageViewModel$default(this,
                HistoryOutsideViewModel.class, null, 2, null);
        Bundle argument = f_3;
        // Missing arguments or a missing key both yield null here.
        Serializable historyList = argument != null ? argument.getSerializable("HistoryDataList") : null;
        // Anything that is not an ArrayList, null included, leaves historyDataList null instead of
        // throwing a ClassCastException.
        vm.historyDataList = (ArrayList) (historyList instanceof ArrayList ? historyList : serializable);
        return vm;
    }

    @Override
    public LayoutConfig createLayoutConfig() {
        return BindingAdapters.listLayoutConfig(this);
    }


    @Override
    public int getLoadingLayoutId() {
        return free.pure.youtube.advanced.tuber.R.layout.cd;
    }

    @Override
    public int getEmptyLayoutId() {
        // -1 appears to mean no custom empty layout; the same value is used for the item layout.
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
    public RecyclerView.n_2 getItemAnimator() {
        // The method is named for the animator, but it returns a decoration object whose type is
        // declared as RecyclerView.n_2.
        return new StartSpacingDecoration();
    }

    /**
     * The method is named for the decoration, but it returns the layout manager.
     */
    @Override
    public RecyclerView.LayoutManager getItemDecoration() {
        // t0() is called for its side effect, and its result is discarded.
        t0();
        // Orientation 0 is horizontal in LinearLayoutManager, and the list is not reversed.
        return new LinearLayoutManager(0, false);
    }

    @Override
    public int getColumnCount() {
        return 33;
    }

    @Override
    public Pair<Class<? extends Fragment>, Bundle> getFragmentClassAndArgs() {
        // Null means this page supplies no fragment class or arguments.
        return null;
    }

    @Override
    public p_2 getViewModelFactory() {
        return null;
    }

    @Override
    public void P0() {
        super.P0();
    }

    @Override
    public void onPostCreate() {
    }
}
