package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.ItemBaseBinding;
import app.binding3.VisibilityBindingBase;
import app.ytb.YtbList;

/**
 * Base binding for a refreshable list layout with optional header, footer and empty views.
 *
 *
 * @clasName: ListBindingBase
 */

public abstract class ListBindingBase extends ViewDataBinding{

    @Nullable
    public final ItemBaseBinding header;
    @Nullable
    public final ActionItemBinding footer;
    @Nullable
    public final VisibilityBindingBase empty;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final SwipeRefreshLayout refreshLayout;
    /**
     * viewModel, colors, adapter and layoutManager start null; the constructor does not
     * set them.
     */
    @Nullable
    public YtbList viewModel;
    @Nullable
    public int[] colors;
    @Nullable
    public RecyclerView.LayoutManager adapter;
    @Nullable
    public RecyclerView.ItemDecoration layoutManager;

    /**
     * header, footer and empty may be null; each present one is contained in this
     * binding. recyclerView is never null.
     */
    public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, @Nullable ItemBaseBinding header, @Nullable ActionItemBinding footer, @Nullable VisibilityBindingBase empty, RecyclerView recyclerView, @Nullable SwipeRefreshLayout refreshLayout, View spader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        this.footer = footer;
        if (this.footer != null) {
            setContainedBinding(this.footer);
        }
        this.empty = empty;
        if (this.empty != null) {
            setContainedBinding(this.empty);
        }
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
