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
    public final RecyclerView list;
    @Nullable
    public final SwipeRefreshLayout refreshLayout;
    /**
     * adapter, pageOffsets, scrollListener and itemDecoration start null; the constructor does not
     * set them.
     */
    @Nullable
    public YtbList adapter;
    @Nullable
    public int[] pageOffsets;
    @Nullable
    public RecyclerView.o_2 scrollListener;
    @Nullable
    public RecyclerView.n_2 itemDecoration;

    /**
     * header, footer and empty may be null; each present one has its w field pointed back at this
     * binding. list is never null.
     */
    public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, @Nullable ItemBaseBinding header, @Nullable ActionItemBinding footer, @Nullable VisibilityBindingBase empty, RecyclerView list, @Nullable SwipeRefreshLayout refreshLayout, View spader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        if (this.header != null) {
            this.header.w = this;
        }
        this.footer = footer;
        if (this.footer != null) {
            this.footer.w = this;
        }
        this.empty = empty;
        if (this.empty != null) {
            this.empty.w = this;
        }
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
