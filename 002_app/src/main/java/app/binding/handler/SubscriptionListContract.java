package app.binding.handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loadmore.LoadMoreViewHelper;

import java.util.List;

import refresh.ListRefreshCallbacks;

import items.ItemListCallbacks;

/**
 * Joins a list's state flows, paging, refresh and click handling into one contract.
 */
public interface  SubscriptionListContract<T extends Item>  extends app.binding.handler.ItemClickListener<T>, ItemListCallbacks, SwipeRefreshLayout.OnRefreshListener, ListRefreshCallbacks, app.binding.handler.ItemsBinder {

    abstract state.ObservableState<List<? extends app.binding.handler.Item>> getItemsFlow();

    abstract RecyclerView.OnScrollListener getRecycledViewPool();

    abstract state.ObservableState<List<? extends app.binding.handler.Item>> getEmptyItemsFlow();

    abstract state.ObservableState<Boolean> getLoadingState();

    abstract state.ObservableState<Boolean> getRefreshingState();

    abstract state.ObservableState<Boolean> getErrorState();

    abstract LoadMoreViewHelper getLoader();

    abstract kotlinx.coroutines.CoroutineScope getScope();

    /**
     * A Kotlin suspend function as seen from Java: it returns a result or a suspension marker.
     */
    abstract Object loadItems(kotlin.coroutines.Continuation<? super List<T>> continuation);

    abstract void reload();

    /**
     * Also a suspend function; it is driven by the swipe-refresh callback.
     */
    abstract Object refreshItems(kotlin.coroutines.Continuation<? super List<T>> continuation); 
}
