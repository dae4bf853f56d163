package com.welsabex.ixvonex.main

import androidx.databinding.ObservableField
import app.actions.ItemActionHandler
import analytics.AnalyticsSdk
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import io.github.prototypez.appjoint.AppJoint
import main.bottom_tab.MainBottomTabEntity
import androidx.lifecycle.asLiveData
import lanvotix.LanvoTixTransmitManager
import navigation.ChannelOpener
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.container.MainContainerFragment
import app.binder.ConsumableEvent
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.lifecycle2.getActivity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest
import kotlin.coroutines.EmptyCoroutineContext
import app.login2.LoginService
import me.IMeComponent
import me.jessyan.retrofiturlmanager.R
import app.nav.FragmentProvider
import app.nav.TabDescriptor as PageManager
import app.nav.TabPresenter
import navigation.PageOptions
import navigator.DefaultFragmentProvider
import navigator.FragmentLifecycleListener
import app.main.FragmentNavigator
import app.notification3.MessageFetcher
import app.page.contract.FragmentPage as MainPage
import util.ContextUtils

class MainViewModel : PageViewModel<Any>(),
    MainPage,
    TabPresenter,
    ItemActionHandler {

    override fun bindItem(view: View, fm: FragmentManager) {
        // The login flag is "true" only when the user is logged in and the login is still valid.
        AnalyticsSdk.log(
            "notifications",
            "type" to "click",
            "login" to (LoginService.isLoggedIn && LoginService.token != null).toString()
        )
        navigationEvent.setValue(ConsumableEvent(
            MainEvent.OpenNotifications))
    }

    override fun bindView(view: View) {
        val activity = view.context.getActivity()
        activity?.onBackPressed()
    }

    override fun onItemClick(view: View, fm: FragmentManager) {
        ContextUtils.prepare(view.context)
        ChannelOpener.open(fm, "", LanvoTixTransmitManager.createTransmit("main", "main"))
    }

    override fun onViewClick(view: View) {
        AppJoint.service(IMeComponent::class.java).openWithArgs(view.context, Bundle())
    }

    // Runs the click handler currently set in getOnClick(), if any
    override fun performClick(view: View) {
        getOnClick().value?.invoke(view)
    }

    private val repository = MessageFetcher

    override fun hasNewContent() = LoginService.service.checkLoggedIn()

    private val clickHandler = MutableLiveData<(View) -> Unit>()

    override fun getOnClick(): MutableLiveData<(View) -> Unit> = clickHandler

    /**
     * Resolved lazily so the activity-scoped lookup happens only when state is restored.
     */
    val bottomTabViewModel by lazy {
        getActivityViewModel(MainBottomTabViewModel::class.java, null)
    }

    val fragmentClasses = ObservableField<List<Class<out Fragment>>>()
    val tabClass = ObservableField<Class<MainContainerFragment>>(MainContainerFragment::class.java)

    val selectedTagLiveData = MutableLiveData<String>()

     lateinit var fm: FragmentManager
    private val navigator by lazy(NavigatorFactory)

    val pageManager by lazy {
        // Created on first use, so fm must be set before getTab() is first read.
        FragmentNavigator(fm)
    }

    // Unread count as badge text: empty when zero, capped at "99+"
    @OptIn(ExperimentalCoroutinesApi::class)
    private val badgeText: LiveData<String> =
            repository.unreadCount
                .mapLatest { count ->
                    when {
                        // Zero or a negative count yields an empty string, which hides the badge
                        // text.
                        count <= 0 -> ""
                        // Counts 1 to 98 show as digits; 99 and above show "99+", so 99 itself
                        // never appears as a number.
                        count < 99 -> count.toString()
                        else -> "99+"
                    }
                }
                .asLiveData(EmptyCoroutineContext, 5000L)

    val navigationEvent = MutableLiveData<ConsumableEvent<MainEvent>>()
    val toolbarVisible = ObservableBoolean(true) // Default to visible
    val bottomBarVisible = ObservableBoolean(false)

    override fun removeFragmentsExcept(fragmentManager: FragmentManager, currentTag: String) {
        // Only tags recorded through addFragmentTag are considered; a tag with no fragment in the
        // manager is skipped.
        fragmentTags.filter { it != currentTag }.forEach {
            fragmentManager.findFragmentByTag(it)?.let { fragment ->
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.hide(fragment)
                // Caps the fragment's lifecycle at STARTED in the same transaction as the
                // operation above.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    override fun getTitleData(): LiveData<String> {
        return badgeText
    }

    override fun addFragmentTag(tag: String) {
        getFragmentTags().add(tag)
    }

    override fun removeFragmentTag(tag: String) {
        getFragmentTags().remove(tag)
    }

    private val fragmentListener by lazy {
        FragmentLifecycleListener(this)
    }

    val homeState = MutableLiveData(false)
    /**
     * Discover starts as the only true state, and observeLoading exposes this same holder.
     */
    val discoverState = MutableLiveData(true)
    private val messagesState = MutableLiveData(false)
    val meState = MutableLiveData(false)

    override fun observeLoading(): MutableLiveData<Boolean> {
        return discoverState
    }




    override fun getFragment(): FragmentProvider {
        return navigator as FragmentProvider
    }

    override fun onDestroy() {
        // Requires fm to have been assigned before the view model is destroyed, or the lateinit
        // access throws.
        fm.unregisterFragmentLifecycleCallbacks(fragmentListener)
    }

    inner class TabExclusivityObserver(
        showToolbar: MutableLiveData<Boolean>,
        owner: LifecycleOwner
    ) : Observer<Boolean> {

        val liveData = showToolbar


        init {
            showToolbar.observe(owner, this)
        }

        /**
         * When one tab state turns true, every other tab state is set to false, so at most one of
         * the four stays true after each update.
         */
        override fun onChanged(it: Boolean) {
            if (it == true) {
                listOf(homeState, discoverState, messagesState, meState).let {
                    it.forEach { property ->
                        if (liveData != property) {
                            property.setValue(false)
                        }
                    }
                }
            }
        }

    }

    override fun getPendingNavigation(): MutableLiveData<Triple<Pair<Class<out Fragment>, String>, ViewModel, PageOptions>> {
        return pendingNavigation
    }

    override fun onStateRestored() {
        bottomTabViewModel.selectedTabsLive.observe(
            getViewModelStore(),
            object : Observer<Set<MainBottomTabEntity>> {
                override fun onChanged(it: Set<MainBottomTabEntity>) {
                    it?.let {
                        // An empty selection leaves both the selected tag and the fragment class
                        // list unchanged.
                        if (it.isNotEmpty()) {
                            // Only the first entry of the set is used as the selected tab.
                            val selectedTab = it.firstOrNull()
                            selectedTab?.let {
                                val tag = "${selectedTab.fragmentClass}"
                                selectedTagLiveData.setValue(tag)
                                val fragmentClassSet =
                                    (fragmentClasses.get()?.toMutableList() ?: mutableListOf())
                                // Keeps each fragment class in the list at most once, in
                                // first-selected order.
                                if (!fragmentClassSet.contains(selectedTab.fragmentClass)) {
                                    fragmentClassSet.add(selectedTab.fragmentClass)
                                }
                                // The list is always a fresh copy, so this identity check is
                                // always true and observers are re-notified even when no class was
                                // added.
                                if (fragmentClassSet !== fragmentClasses.get()) {
                                    fragmentClasses.set(fragmentClassSet)
                                    fragmentClasses.notifyChange()
                                }
                            }
                        }
                    }
                }
            }
        )

        // Each tab state gets its own observer; dropping one would let that tab stay true
        // alongside another.
        TabExclusivityObserver(homeState, getViewModelStore())
        TabExclusivityObserver(discoverState, getViewModelStore())
        TabExclusivityObserver(messagesState, getViewModelStore())
        TabExclusivityObserver(meState, getViewModelStore())
        // Registers the fragment listener; onDestroy unregisters the same listener, so
        // both must use this instance.
        fm.registerFragmentLifecycleCallbacks(fragmentListener, false)
    }
    override fun getFragmentTags(): MutableSet<String> {
        return fragmentTags
    }


    // Event class for navigation
    sealed class MainEvent {
        object OpenNotifications : MainEvent()
    }

    private val fragmentTags = mutableSetOf<String>()


    private val unreadCount = MutableLiveData<Int>()
    private val position = MutableLiveData<Int>()
    private val titleRes = MutableLiveData(R.string.app_name)


    private val pendingNavigation =
        MutableLiveData<Triple<Pair<Class<out Fragment>, String>, ViewModel, PageOptions>>()

    override fun getCount() = unreadCount
    override fun getPosition() = position
    override fun getTitle() = titleRes

    override fun getMessagesState(): MutableLiveData<Boolean> {
        return messagesState
    }

    override fun getTab(): PageManager = pageManager
    override fun isVisible(): MutableLiveData<Boolean> {
        return homeState
    }

    private object NavigatorFactory : () -> DefaultFragmentProvider {
        override fun invoke() = DefaultFragmentProvider()
    }
}
