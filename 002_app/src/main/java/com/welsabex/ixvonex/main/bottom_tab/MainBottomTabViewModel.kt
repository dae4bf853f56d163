/*
 * Builds the main screen's bottom tab list once, at construction, and publishes it through
 * tabsLive, with the first tab selected in selectedTabsLive. The subscription and library tabs
 * pick an online or a local page from the login state. onStateRestored watches login events and
 * points those two tabs at the pages for the new state. A tab click replaces the selection and
 * logs an analytics event. The static updateDownloadTab finds the running MainActivity's instance
 * of this view model, sets the download tab's number and posts the list again.
 */
package com.welsabex.ixvonex.main.bottom_tab

import android.view.View

import androidx.fragment.app.Fragment

import analytics.AnalyticsSdk as Analytics

import app.demo.binding.BindableItem
import app.demo.binding.FilterItemListener

import main.bottom_tab.MainBottomTabEntity
import main.bottom_tab.MainBottomTabFragment
import bottomtab.TabNavigator

import com.welsabex.ixvonex.main.MainActivity
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.nongp.R

import io.github.prototypez.appjoint.AppJoint

import app.config4.ConfigGate

import downloads.DownloadFragment

import home.HomeFragment

import navigation.FragmentProvider

import androidx.lifecycle.MutableLiveData

import app.login2.LoginEvent
import app.login2.LoginService

import androidx.fragment.app.FragmentManager

import app.interaction.ChannelSubscriptionBridge

import app.lifecycle.ActivityTracker

import trending.contract.FragmentProvider as TrendingFragmentProvider

import org.schabi.newpipe.local.bookmark.BookmarkFragment
import org.schabi.newpipe.local.subscription.SubscriptionFragment

class MainBottomTabViewModel : PageViewModel<TabNavigator>(), FilterItemListener<MainBottomTabEntity> {

    /**
     * Display order is the order init adds the tabs; the download tab is present only when
     * ConfigGate.isOpen(true) held at construction.
     */
    val tabsLive = MutableLiveData<List<MainBottomTabEntity>>()

    /**
     * Typed as a set, but every assignment in this class stores a single tab, or the current
     * selection again.
     */
    val selectedTabsLive = MutableLiveData<Set<MainBottomTabEntity>>()

    val fragmentClassLive = MutableLiveData<Class<out Fragment>>(MainBottomTabFragment::class.java)

    val tabNavigator = TabNavigator()

    var fragmentManager: FragmentManager? = null

    override fun getCallbackVariableId() = 16

    override fun getItemVariableId() = 6

    companion object {
        /**
         * Last number given to updateDownloadTab; init reads it, so a view model created later
         * starts its download tab with this number.
         */
        @JvmField
        var downloadTabIndex = 0

        @JvmStatic
        fun updateDownloadTab(num: Int) {
            // Stored before the lookups below, so the number is kept even when no MainActivity or
            // view model is found and the method returns early.
            downloadTabIndex = num

            // Look up the running MainActivity among the tracked activities
            val mainActivity = ActivityTracker.createdActivities
                    .firstOrNull { it?.javaClass == MainActivity::class.java }
                    ?.let { it as MainActivity } ?: return
            val mainBottomTabViewModel = mainActivity.getActivityViewModel(MainBottomTabViewModel::class.java)
                    ?: return

            val tabs = mainBottomTabViewModel.tabsLive.getValue()
            // When the download tab was not added, find gives null and nothing changes, but the
            // unchanged list is still posted.
            tabs?.find { it.fragmentClass == DownloadFragment::class.java }?.apply {
                this.num = num
            }

            // The entity was changed in place, so the same list is posted to notify observers;
            // postValue may be called off the main thread and takes effect once the main thread
            // runs it.
            mainBottomTabViewModel.tabsLive.postValue(tabs)
        }
    }

    init {
        // Read once here: the subscription and library tabs pick their online or local fragment at
        // construction; a later login event moves them (onStateRestored).
        val isLogin = LoginService.service.checkLoggedIn()
        val tabs = mutableListOf<MainBottomTabEntity>()
        // Each add inserts at index and then bumps it, so tabs are appended in turn; for example,
        // library lands at position 4 with the download tab and at 3 without it.
        @Suppress("LocalVariableName")
        var index = 0


        MainBottomTabEntity("home", "feature", R.attr.ic_home_bottom_home, R.attr.ic_home_bottom_home_hover, free.pure.youtube.advanced.tuber.R.string.tab_home, HomeFragment::class.java)
                .run {
                    tabs.add(index++, this)
                }

        MainBottomTabEntity("trending", "trending", R.attr.ic_home_bottom_explore, R.attr.ic_home_bottom_explore_hover, free.pure.youtube.advanced.tuber.R.string.tab_trending, AppJoint.service(TrendingFragmentProvider::class.java).getFragmentClass())
                .run {
                    tabs.add(index++, this)
                }

        // The tabId "subscrption" is spelled this way, and onStateRestored matches this exact
        // string.
        MainBottomTabEntity(
                "subscrption",
                if (isLogin) "online" else "local",
                R.attr.ic_home_bottom_subscription,
                R.attr.ic_home_bottom_subscription_hover,
                free.pure.youtube.advanced.tuber.R.string.tab_subscription,
                subscriptionPage(isLogin)
        ).run {
            tabs.add(index++, this)
        }

        if (ConfigGate.isOpen(true)) {
            MainBottomTabEntity("download", "download", R.attr.ic_home_bottom_download, R.attr.ic_home_bottom_download_hover, free.pure.youtube.advanced.tuber.R.string.tab_download, DownloadFragment::class.java, downloadTabIndex)
                    .run {
                        tabs.add(index++, this)
                    }
        }

        MainBottomTabEntity(
                "library",
                if (isLogin) "online" else "local",
                R.attr.ic_home_bottom_library,
                R.attr.ic_home_bottom_library_hover,
                free.pure.youtube.advanced.tuber.R.string.tab_library,
                libraryPage(isLogin)
        ).run {
            tabs.add(index++, this)
        }

        tabsLive.setValue(tabs)
        // Selects the first tab, which is home.
        tabsLive.getValue()?.get(0)?.run { selectedTabsLive.setValue(setOf(this)) }
    }

    // The bridge may offer no page (ChannelSubscriptionBridge says so); the local page stands then.
    private fun subscriptionPage(isLogin: Boolean): Class<out Fragment> =
        if (isLogin) ChannelSubscriptionBridge.getBridge().getFragmentClass() ?: SubscriptionFragment::class.java
        else SubscriptionFragment::class.java

    /**
     * When logged in, the library page comes from the FragmentProvider service; otherwise it is
     * BookmarkFragment.
     */
    private fun libraryPage(isLogin: Boolean): Class<out Fragment> =
        if (isLogin) AppJoint.service(FragmentProvider::class.java).getFragmentClass() else BookmarkFragment::class.java

    /**
     * On a sign-in or sign-out the subscription and library tabs take the pages of the new state, and
     * a selected one of them is shown again with its new page.
     */
    override fun onStateRestored() {
        // The observer also gets the null that observing starts with.
        @Suppress("UNCHECKED_CAST")
        LoginService.service.observeState(getViewModelStore(), androidx.lifecycle.Observer<LoginEvent?> { event ->
            if (event == LoginEvent.Success || event == LoginEvent.Logout) {
                // The login state is read again here instead of being taken from the event.
                val isLogin = LoginService.service.checkLoggedIn()
                val tabs = tabsLive.getValue() ?: return@Observer
                // Tabs are found by tabId, and their entities are changed in place.
                val moved = tabs.filter { it.tabId == "subscrption" || it.tabId == "library" }
                moved.forEach {
                    it.contentId = if (isLogin) "online" else "local"
                    it.fragmentClass = if (it.tabId == "library") libraryPage(isLogin) else subscriptionPage(isLogin)
                }
                // The same list instance is set again so that observers rebind the changed
                // entries.
                tabsLive.setValue(tabs)
                // The selection is set again, as a copy, only when it holds a moved tab, so its
                // new fragment is shown; any other selection is left alone.
                selectedTabsLive.getValue()?.takeIf { selected -> selected.any { it in moved } }
                    ?.let { selectedTabsLive.setValue(it.toSet()) }
            }
        } as androidx.lifecycle.Observer<LoginEvent>)
    }

    override fun onItemClick(view: View, item: MainBottomTabEntity?) {
        // A null item is ignored.
        val tab = item as MainBottomTabEntity? ?: return

        selectedTabsLive.setValue(setOf(tab))

        // Logs "home_tab" with the tab id under the "tab" key.
        Analytics.trackEvent("home_tab", LoginService.loginKeys, "tab" to tab.tabId)
    }

    override fun getFragmentManagerVariableId(): Int = 10

    override fun getSelectedVariableId(): Int = 23
}
