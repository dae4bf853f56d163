package app.ytb

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.binding.handler.SubscriptionViewConfig
import app.layout.LayoutConfig

/**
 * A list page on the common list layout: its layout and item layouts, and the binding variable ids
 * its list settings go to (item layouts, footer fragment, item decoration, fragment manager,
 * layout manager).
 */
interface ContentHost {
    val layoutId: Int
    val layoutIds: IntArray
    val itemDecoration: RecyclerView.ItemDecoration?
    val fragmentManager2: FragmentManager?

    fun getBindingVariableId(): Int
    fun getEmptyStateId(): Int
    fun getNoNetworkStateId(): Int
    fun getRefreshStateId(): Int
    fun getLoadingStateId(): Int
    fun getErrorStateId(): Int

    fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>?
    fun getLayoutManager(): RecyclerView.LayoutManager?

    fun onVisibilityChanged(visibility: Boolean) {}
}

/**
 * The page's layout bound to its view model, with the list settings under their variable ids.
 */
fun BindingAdapters.createLayoutConfig(host: ContentHost): LayoutConfig =
    LayoutConfig(host.layoutId, host.getBindingVariableId())
        .addBindingParam(host.getEmptyStateId(), host.layoutIds)
        .addBindingParam(host.getNoNetworkStateId(), host.getFragmentInfo())
        .addBindingParam(host.getRefreshStateId(), host.itemDecoration)
        .addBindingParam(host.getLoadingStateId(), host.fragmentManager2)
        .addBindingParam(host.getErrorStateId(), host.getLayoutManager())

/**
 * A simple list page: its layout (loadingLayoutId) bound to its view model (variable spanCount),
 * and its item layouts (paddings) under variable dividerHeight.
 */
fun BindingAdapters.createLayoutConfig(config: SubscriptionViewConfig): LayoutConfig =
    LayoutConfig(config.loadingLayoutId, config.spanCount)
        .addBindingParam(config.dividerHeight, config.paddings)
