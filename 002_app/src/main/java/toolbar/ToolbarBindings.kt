/*
 * Connects tab, default and home pages to the hosting activity's view models for toolbar display,
 * and routes clicks on trending items. Each binder casts the activity, or the fragment's activity,
 * to ViewModelHolder and pushes values into LiveData. dispatchToolbarAction posts a triple of
 * fragment class and tab name, an optional navigator and an action. The helper from
 * createToolbarHelper turns that triple into a PageOptions step on the page's pendingNavigation.
 * The casts throw when the host does not implement the expected types.
 */
package toolbar

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.actions.ItemActionHandler
import app.binder.ScreenLifecycle
import app.binder.ViewModelHolder
import app.page.contract.FragmentPage
import androidx.lifecycle.MutableLiveData
import helpers.LifecycleHelper
import navigation.PageOptions
import app.lanvotix.api.WebLanvoTixLoader
import app.holder.LibraryToolbarCallback
import app.holder.PageHolder
import androidx.lifecycle.ViewModel
import app.nav.TabPresenter
import app.tabs.TabContract
import app.tabs.ToolbarHost
import app.trending.TrendingListContract
import lanvotix.LanvoTixTransmitManager
import customtoolbar.CustomParentToolbarViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar3.ToolbarHolder as DefaultToolbarContract
import toolbar3.getViewModel
import toolbar2.ToolbarOwner
import toolbaraction.ToolbarAction
import toolbarmodel.ToolbarViewModel as ToolbarViewModelHost
import trending.contract.ItemEventHandler
import app.model2.VideoItem2

object ToolbarBindings {

    // The hosting activity's view model serves as the custom parent toolbar.
    fun <VM, T> getCustomParentToolbar(contract: TabContract<VM, T>): CustomParentToolbarViewModel
            where VM : ScreenLifecycle, VM : ToolbarHost<T>, T : ViewModel, T : ToolbarViewModelHost {
        // A contract that is not a Fragment gives null from as?, and the following as cast of null
        // then throws.
        val holder = (contract as? Fragment)?.activity as ViewModelHolder<*>
        return holder.getViewModel() as CustomParentToolbarViewModel
    }

    fun <VM, T> bindTabToolbar(contract: TabContract<VM, T>, activity: Activity)
            where VM : ScreenLifecycle, VM : ToolbarHost<T>, T : ViewModel, T : ToolbarViewModelHost {
        // The toolbar is marked visible, CreateAndShow is requested, and only then is the
        // navigator handed to the view model.
        contract.getLifecycleHelper().getToolbarVisible().setValue(true)
        contract.setCallbacks(ToolbarAction.CreateAndShow)
        contract.getViewModel().setItem(contract.navigator)
    }

    fun <VM, T> dispatchToolbarAction(contract: TabContract<VM, T>, toolbarAction: ToolbarAction)
            where VM : ScreenLifecycle, VM :  ToolbarHost<T>, T : ViewModel, T : ToolbarViewModelHost {
        // Only CreateAndShow carries the navigator. Show and Remove send null, which the helper
        // forwards as a null view model. For example, Remove becomes (class and tab name, null,
        // Remove).
        contract.getLifecycleHelper().getToolbarEvent().setValue(Triple(Pair(contract.getFragmentClass(), contract.getTabName()), if (toolbarAction == ToolbarAction.CreateAndShow) contract.navigator else null, toolbarAction))
    }

    /**
     * The host's toolbar state for a tab page: the main screen's custom toolbar holder shows while
     * the page asks, and each toolbar request becomes the holder's fragment step (create and show,
     * show again, remove) with the page's toolbar model.
     */
    fun <VM, T> createToolbarHelper(contract: TabContract<VM, T>): LifecycleHelper
            where VM : ScreenLifecycle, VM : ToolbarHost<T>, T : ViewModel, T : ToolbarViewModelHost {
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        val page = ((contract as Fragment).requireActivity() as ViewModelHolder<*>).getViewModel() as FragmentPage
        val requests = object : MutableLiveData<Triple<Pair<Class<out Fragment>, String>, Any?, ToolbarAction>>() {
            override fun setValue(value: Triple<Pair<Class<out Fragment>, String>, Any?, ToolbarAction>?) {
                // The value is stored first so observers still receive it. A null value stops here
                // without touching pendingNavigation.
                super.setValue(value)
                value ?: return
                // Exhaustive over the three actions. For example, Show maps to ATTACH_EXEC.
                val option = when (value.third) {
                    ToolbarAction.CreateAndShow -> PageOptions.ATTACH_OR_CREATE_EXEC
                    ToolbarAction.Show -> PageOptions.ATTACH_EXEC
                    ToolbarAction.Remove -> PageOptions.DETACH_EXEC
                }
                // The unchecked cast lets the null view model from Show or Remove pass where a
                // non-null ViewModel is typed.
                @Suppress("UNCHECKED_CAST")
                page.pendingNavigation.value = Triple(value.first, value.second as ViewModel?, option)
                    as Triple<Pair<Class<out Fragment>, String>, ViewModel, PageOptions>
            }
        }
        // The page's messagesState drives visibility. Every toolbar event set on the helper goes
        // through the requests override above.
        return LifecycleHelper(page.messagesState, requests)
    }

    fun <VM> bindDefaultToolbar(contract: DefaultToolbarContract<VM>, activity: Activity)
            where VM : ScreenLifecycle, VM :ToolbarOwner {
        // The activity's view model is made visible and is also passed as the page view model's
        // item, so both refer to the same handler.
        val holder = (activity as ViewModelHolder<*>)
        (holder.getViewModel() as ItemActionHandler).isVisible().setValue(true)
        contract.getViewModel().setItem(holder.getViewModel() as ItemActionHandler)
    }

    fun <VM> bindHomeToolbar(page: PageHolder<VM>, activity: Activity)
            where VM : ScreenLifecycle, VM : LibraryToolbarCallback {
        val holder = (activity as ViewModelHolder<*>)
        val presenter = (holder.getViewModel() as TabPresenter)
        // Loading is set to true before the presenter is handed to the page's view model.
        presenter.observeLoading().setValue(true)
        page.getViewModel().setItem(presenter)
    }
    fun <T> onTrendingItemClick(contract: TrendingListContract<T>, view: View, item: T?) where T : VideoItem2 {
        // A null item does nothing.
        item?.let {
            // A new transmit is created per click. For example, the trending name "Music" gives
            // the source "Trending_Music".
            val transmit = LanvoTixTransmitManager.createTransmit("Trending_" +contract.getTrendingName())
            // Picks the handler by the clicked view's id; any other id does nothing.
            when (view.id) {
                R.id.m7 -> {
                    //点击事件
                    ItemEventHandler.eventService.onItemClick2(view,item,transmit)
                }

                R.id.kk -> {
                    ItemEventHandler.eventService.onItemShow(view, item, transmit)
                }
                R.id.kc -> {
                    ItemEventHandler.eventService.onItemAction(view, item, transmit)
                }
                R.id.kj -> {
                    // Loads the item's url into the container id taken from another module's
                    // resources, passing the same transmit.
                    WebLanvoTixLoader.WebLanvoTixLoaderHolder.loadUrl(view.context, it.url, com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer, transmit)
                }

            }
        }
    }
}
