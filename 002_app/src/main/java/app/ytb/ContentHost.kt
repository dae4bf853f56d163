package app.ytb

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.LayoutConfig

/**
 * A page showing one list (fragment_base_list): the binding variables of that layout, the item
 * layouts by view type, the list's decoration, and an optional header page placed above the list.
 */
interface ContentHost {
    /** Binding variable of the layout manager. */
    fun getLoadingViewRes(): Int

    /** Binding variable of the item layouts. */
    fun getBannerRes(): Int

    /** Binding variable of the header page's fragment manager. */
    fun getPlaceholderRes(): Int

    /** Binding variable of the header page. */
    fun getErrorViewRes(): Int

    /** Binding variable of the view model. */
    fun getEmptyViewRes(): Int

    /** Binding variable of the item decoration. */
    fun getMenuRes(): Int

    fun getLayoutRes(): Int

    fun getLayoutResIds(): IntArray

    fun getItemAnimator(): RecyclerView.ItemAnimator?

    fun createItemDecoration(): RecyclerView.ItemDecoration

    fun getInitialFragment(): Pair<Class<out Fragment>, Bundle?>?

    fun getHeadFragmentManager(): FragmentManager?

    fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(getLayoutRes(), getEmptyViewRes())
            .addBindingParam(getBannerRes(), getLayoutResIds())
            .addBindingParam(getLoadingViewRes(), LinearLayoutManager((this as Fragment).requireContext()))
            .addBindingParam(getMenuRes(), createItemDecoration())
            .addBindingParam(getPlaceholderRes(), getHeadFragmentManager())
            .addBindingParam(getErrorViewRes(), getInitialFragment())
}
