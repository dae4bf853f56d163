/*
 * Gives a paged, swipe-to-refresh list screen its default behaviour by passing each callback to
 * the PagedLoader.PagingFunctions singleton, with the implementer itself as the argument.
 * Implementers write only the two suspending loaders, loadItems and refreshItems, plus the click
 * and binder methods. Both the swipe gesture and the explicit reloadData call lead to the same
 * PagingFunctions.reloadData.
 */
package app.binding.handler;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import refresh.ListRefreshCallbacks;

import items.ItemListCallbacks;

public interface  SubscriptionListContract<T extends Item>  extends app.binding.handler.ItemClickListener<T>, ItemListCallbacks, SwipeRefreshLayout.OnRefreshListener, ListRefreshCallbacks, app.binding.handler.ItemsBinder {

    /**
     * This is a Kotlin suspend function seen from Java: it returns the item list, or the coroutine
     * suspension marker while the continuation is still pending.
     */
    abstract Object loadItems(kotlin.coroutines.Continuation<? super List<T>> continuation);

    default void reload() {
        // reload() goes to refreshData, a different PagingFunctions entry point from the
        // reloadData used by onRefresh.
        PagedLoader.PagingFunctions.INSTANCE.refreshData(this);
    }

    @Override
    default void reloadData() {
        PagedLoader.PagingFunctions.INSTANCE.reloadData(this);
    }

    @Override
    default void loadMore() {
        PagedLoader.PagingFunctions.INSTANCE.loadMore(this);
    }

    @Override
    default void onRefresh() {
        reloadData();
    }

    @Override
    default void onLoadMore() {
        // Reaching the end of the list goes through loadMore, so overriding loadMore also changes
        // what this callback does.
        loadMore();
    }

    @Override
    default void onViewCreated(View view) {
        PagedLoader.PagingFunctions.INSTANCE.onViewCreated(this, view);
    }

    @Override
    default MutableLiveData<Integer> getInitialState() {
        return PagedLoader.PagingFunctions.INSTANCE.createInitialState(this);
    }

    abstract Object refreshItems(kotlin.coroutines.Continuation<? super List<T>> continuation); 
}
