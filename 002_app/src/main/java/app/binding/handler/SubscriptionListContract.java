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

    default kotlinx.coroutines.CoroutineScope getScope() { return PagedLoader.PagingFunctions.INSTANCE.getCoroutineScope(this); }

    default void reload() { PagedLoader.PagingFunctions.INSTANCE.refreshData(this); }

    /**
     * The swipe-refresh callback reloads the list in place.
     */
    default void onRefresh() { PagedLoader.PagingFunctions.INSTANCE.reloadData(this); }

    default app.binding.handler.ItemsController getController() { return getItemsController(); }

    default void bindItems(app.binding.handler.ItemsController controller) { setItemsController(controller); }
}
