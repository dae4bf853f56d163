/*
 * Serves as the base view model for a page. It stores a lifecycle owner, a bundle supplier and two
 * ViewModelProvider instances, and uses them to find view models scoped to the activity, to the
 * current page or to the whole application. setup must run before any getter for the owner, the
 * providers or the bundle supplier, because those fields are lateinit and reading them earlier
 * throws UninitializedPropertyAccessException. setup also registers this object as a lifecycle
 * observer, so each annotated callback then forwards its event to the PageLifecycleOwner
 * implementation.
 */
package com.ixvonex.base_impl.mvvm

import android.content.Intent
import android.os.Bundle
import app.lifecycle.App2
import app.dialog2.BaseDialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import app.lifecycle2.showToast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.AndroidViewModel
import app.dialog.SaveMode
import app.base.PageLifecycleOwner
import app.injection.ViewModelProviderHost

abstract class PageViewModel<M : Any> : PageLifecycleOwner, ViewModel() {

    /**
     * Supplies the page arguments lazily when called, and stays unset until setup or
     * setBundleProvider runs.
     */
    private lateinit var bundleProvider: () -> Bundle?

    open fun getBundleProvider(): () -> Bundle? {
        return bundleProvider
    }

    private lateinit var owner: LifecycleOwner

    /**
     * Returns the owner stored by bindLifecycleOwner, not a ViewModelStore, and throws if it is
     * read before setup.
     */
    override fun getViewModelStore(): LifecycleOwner {
        return owner
    }

    /**
     * Starts as true, so progress counts as visible until false is posted, and getSavedState
     * exposes it.
     */
    private val progressVisible = MutableLiveData(true)

    override fun getSavedState(): MutableLiveData<Boolean> = progressVisible

    private val refreshing = MutableLiveData(false)
    override fun getRefreshing(): MutableLiveData<Boolean> = refreshing

    private val intentLiveData: MutableLiveData<Intent> = MutableLiveData()

    override fun getIntentLiveData(): MutableLiveData<Intent> = intentLiveData

    /**
     * Each value pairs a dialog fragment with its save modes, and the field starts empty, so
     * observers receive nothing until a request is posted.
     */
    val fragmentRequests: MutableLiveData<Pair<BaseDialogFragment, List<SaveMode>>> = MutableLiveData()

    private lateinit var currentPageProvider: ViewModelProvider

    override fun getCurrentPageViewModelProvider(): ViewModelProvider {
        return currentPageProvider
    }

    override fun setCurrentPageViewModelProvider(viewModelProvider: ViewModelProvider) {
        this.currentPageProvider = viewModelProvider
    }

    private lateinit var activityProvider: ViewModelProvider

    override fun getActivityViewModelProvider(): ViewModelProvider {
        return activityProvider
    }

    override fun setActivityViewModelProvider(viewModelProvider: ViewModelProvider) {
        this.activityProvider = viewModelProvider
    }

    override fun setViewModelProviders(activityViewModelProvider: ViewModelProvider, currentPageViewModelProvider: ViewModelProvider) {
        setActivityViewModelProvider(activityViewModelProvider)
        setCurrentPageViewModelProvider(currentPageViewModelProvider)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.owner = lifecycleOwner
    }

    override fun bindLifecycleOwner(owner: LifecycleOwner) {
        setLifecycleOwner(owner)
        owner.lifecycle.addObserver(this)
    }

    override fun setBundleProvider(bundleProvider: () -> Bundle?) {
        this.bundleProvider = bundleProvider
    }

    /**
     * Starts as the pair (0, 0) instead of being empty, so a new observer always receives a value.
     */
    private val dimensions: MutableLiveData<Pair<Int, Int>> = MutableLiveData(0 to 0)

    override fun getDimensions() = dimensions

    /**
     * A null key makes the provider use its default key for the class, while a non-null key keeps
     * a separate instance for each key, so keys "a" and "b" give two instances of one class.
     */
    override fun <T : ViewModel> getCurrentPageViewModel(modelClass: Class<T>, key: String?): T {
        val provider = getCurrentPageViewModelProvider()
        return if (key == null) provider.get(modelClass) else provider.get(key, modelClass)
    }

    /**
     * Does the same lookup on the activity-scoped provider, so pages that share that provider get
     * the same instance.
     */
    override fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>, key: String?): T {
        val provider = getActivityViewModelProvider()
        return if (key == null) provider.get(modelClass) else provider.get(key, modelClass)
    }

    override fun <T : AndroidViewModel> getApplicationViewModel(modelClass: Class<T>, key: String?): T {
        return super.getApplicationViewModel(modelClass, key)
    }

    /**
     * Looks up the application-wide provider on every call instead of caching it.
     */
    override fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProviderHost.locate().viewModelProvider
    }

    override fun setup(
            owner: LifecycleOwner,
            activityViewModelProvider: ViewModelProvider,
            currentPageViewModelProvider: ViewModelProvider,
            bundleProvider: () -> Bundle?
    ) {
        // addObserver replays missed lifecycle events at once, so callbacks may run before the
        // providers and the bundle supplier below are assigned.
        bindLifecycleOwner(owner)
        setViewModelProviders(activityViewModelProvider, currentPageViewModelProvider)
        // setEnabled is empty in this class, so this call only has an effect in subclasses that
        // override it.
        setEnabled(true)
        setBundleProvider(bundleProvider)
    }

    override fun setEnabled(enabled: Boolean) {}

    /**
     * Uses the application context, so it needs no activity reference.
     */
    override fun showMessageRes(messageRes: Int) {
        val application = App2.getApplication()
        showToast(messageRes, 0, application)
    }

    /**
     * ON_ANY fires for every lifecycle event, in addition to the specific callback for that event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
        super.onAny(owner, event)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    final override fun onRealCreate() {
        super.onRealCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super.onStop()
    }

    /**
     * Both hooks are empty here, and subclasses override them to act when the page is attached or
     * detached.
     */
    override fun onPageAttached() {}

    override fun onPageDetached() {}
}
