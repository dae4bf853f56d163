/*
 * Abstract binding for a list screen that holds three included sub-bindings, a RecyclerView and a
 * SwipeRefreshLayout, all final and set once by the constructor. It also carries public variable
 * fields that stay null or empty until a subclass or caller assigns them.
 */
package app.channel2;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.ItemBaseBinding;
import app.binding3.VisibilityBindingBase;

import app.ytb.YtbList;

import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

public abstract class FragmentListBinding extends ViewDataBinding {
public final ItemBaseBinding toolbarInclude;
public final ActionItemBinding emptyInclude;
public final VisibilityBindingBase errorInclude;
public final RecyclerView recyclerView;
public final SwipeRefreshLayout refreshLayout;
public YtbList viewModel;
public int[] pageIndices;
public Pair<Class<Fragment>, Bundle> pendingFragment;
public RecyclerView.ItemDecoration layoutManager;
public RecyclerView.LayoutManager adapter;
public FragmentManager navigator;
public FragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemBaseBinding toolbarInclude, ActionItemBinding emptyInclude, VisibilityBindingBase errorInclude, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // setContainedBinding makes this binding the container of each included binding, as the
    // data-binding library requires for includes; the RecyclerView and refresh layout are plain
    // views and need no such call.
    setContainedBinding(this.toolbarInclude);
    this.emptyInclude = emptyInclude;
    setContainedBinding(this.emptyInclude);
    this.errorInclude = errorInclude;
    setContainedBinding(this.errorInclude);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
}
}
