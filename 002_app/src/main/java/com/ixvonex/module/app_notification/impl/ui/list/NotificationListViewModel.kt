/*
 * Backs a notification list screen. It loads entries from the shared MessageFetcher, wraps each in
 * a NotificationItemModel that reports taps back to this class, and publishes the list through
 * dataHolder.bindData. A collector of MessageFetcher.actions, started in init, keeps the shown
 * list in step with dismiss, hide and option-change actions. Each of those builds a fresh list and
 * publishes it only when some entry matched. User taps become UiAction values posted to events for
 * a view to act on, while background work such as marking read runs in viewModelScope and so ends
 * with the ViewModel.
 */
package com.ixvonex.module.app_notification.impl.ui.list

import app.notification.ui.DismissNotificationJob
import app.notification.ui.NotificationOptionLambda
import analytics.AnalyticsSdk
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.Item as Item2
import app.binding.handler.ItemsController as PagingController
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import notification.NotificationItemHolder as NotificationItemModel
import comment.fragment.CommentFragmentFactory
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import app.binder.ConsumableEvent
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listing.ChannelHeader
import app.loadmore.LoadMoreViewHelper
import logging.Logger
import app.notification3.MessageFetcher
import app.notification3.NotificationAction
import app.notification.NotificationViewModel
import app.state.RequestResult
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import app.ytb.YtbList

class NotificationListViewModel :
    PageViewModel<Any>(),
    YtbList<NotificationItemModel>,
    NotificationItemModel.NotificationListener {
    /**
     * The factory lambda wraps each raw entry in a NotificationItemModel with this ViewModel as
     * its listener, the same wrapping that loadItems and refreshItems apply.
     */
    val dataHolder = NotificationViewModel {
        NotificationItemModel(it, this@NotificationListViewModel)
    }

    override val loader: LoadMoreViewHelper? = null
    /**
     * This is the paging controller handed in through bindItems. loadMore reports its result to
     * it, and it stays null until bindItems is called.
     */
    var listener: PagingController? = null

    override fun bindItems(controller: PagingController?) {
        listener = controller
    }

    override fun getController() = listener

    override val emptyItemsFlow = MutableLiveData<List<Item2>>()
    override val itemsFlow = dataHolder.bindData
    override val loadingState = MutableLiveData(false)
    override val emptyState = MutableLiveData(true)
    override val hasDataState = MutableLiveData(false)
    override val refreshingState = MutableLiveData<Boolean>(false)
    override val nullDataState = MutableLiveData<Boolean>(false)
    override val initialLoadingState = MutableLiveData<Boolean>(false)
    override val errorState = MutableLiveData<Boolean>(false)
    val titleRes = MutableLiveData<Int>(R.string.pu)
    override val emptyMessageRes = MutableLiveData<Int>(R.string.uv)
    override val errorMessageRes = MutableLiveData<Int>(R.string.rd)
    val retryLabelRes = MutableLiveData<Int>(R.string.re)
    override val itemType: ChannelHeader? = null
    override val recycledViewPool: RecyclerView.OnScrollListener? = null
    /**
     * The shared fetcher instance. Every load, refresh and markRead call in this class goes
     * through it.
     */
    internal val repository: MessageFetcher = MessageFetcher.instance

    /**
     *  UI 事件。会消耗
     */
    val events = MutableLiveData<ConsumableEvent<UiAction>>()

    /**
     * The collector is launched in viewModelScope, so it is cancelled when the ViewModel is
     * cleared. That scope dispatches on the main thread, which is why the branches below can call
     * setValue directly.
     */
    init {
        MessageFetcher
            .actions
            .onEach { action ->
                when (action) {
                    is NotificationAction.Dismiss -> {
                        // 移除
                        val current = dataHolder.bindData.value

                        // return@run leaves only this block when nothing is bound yet, so the
                        // collector keeps running for later actions.
                        run {
                            if (current == null) return@run
                            var removedCount = 0
                            val newList = ArrayList<Item2>()
                            // Every model whose id equals the action id is dropped, including
                            // duplicates. For example, ids [a, b, a] with action id a give [b] and
                            // removedCount 2. Entries that are not NotificationItemModel are
                            // always kept.
                            current.forEach { e ->
                                val item = (e as? NotificationItemModel)?.item
                                if (item != null && item.id == action.notificationId) {
                                    ++removedCount
                                } else {
                                    newList.add(e)
                                }
                            }
                            // 如果移除过 再赋值
                            if (removedCount > 0) {
                                // Publishing only when something was removed avoids a redundant
                                // list update when the id is not on screen.
                                dataHolder.bindData.setValue(newList)
                            }
                        }


                    }
                    is NotificationAction.Hide -> {
                        // 已读隐藏
                        val current = dataHolder.bindData.value

                        run {
                            if (current == null) return@run
                            var markCount = 0
                            val newList = ArrayList<Item2>()
                            // Entries stay in place and the read flag is set on the existing model
                            // objects. The new list instance is what makes observers see the
                            // change. Only unread matches are counted, so a repeated Hide for an
                            // already-read entry publishes nothing.
                            current.forEach { e ->
                                newList.add(e)
                                if (e is NotificationItemModel) {
                                    val item = e.item
                                    if (item != null && !e.read && item.id == action.notificationId) {
                                        e.read = true
                                        ++markCount
                                    }
                                }
                            }
                            // 如果标记过 再赋值
                            if (markCount > 0) {
                                dataHolder.bindData.setValue(newList)
                            }
                        }
                    }
                    is NotificationAction.Change -> {
                        // 改变
                        val current = dataHolder.bindData.value

                        run {
                            if (current == null) return@run
                            var changed = 0
                            val newList = ArrayList<Item2>()
                            // In each model whose id matches, every option whose serializedOptOut
                            // equals action.optOut is replaced by action.newOption. changed counts
                            // replaced options across all matching models, so one model with two
                            // matching options gives 2.
                            current.forEach { e ->
                                newList.add(e)
                                if (e is NotificationItemModel) {
                                    val item = e.item
                                    if (item != null && item.id == action.notificationId) {
                                        e.options = e.options.map { option ->
                                            if (option.serializedOptOut == action.optOut) {
                                                ++changed
                                                action.newOption
                                            } else {
                                                option
                                            }
                                        }
                                    }
                                }
                            }
                            // 如果改变过 再赋值
                            if (changed > 0) {
                                dataHolder.bindData.setValue(newList)
                            }
                        }
                    }
                }

            }
            .launchIn(viewModelScope)
    }


    /**
     * Passes true to fetchItems, while refreshItems passes false. Both wrap the results the same
     * way.
     */
    override suspend fun loadItems(): MutableList<NotificationItemModel> {
        val items = repository.fetchItems(true)
        return items.map {
            NotificationItemModel(it, this)
        }.toMutableList()
    }

    override suspend fun refreshItems(): MutableList<NotificationItemModel> {
        val items = repository.fetchItems(false)
        return items.map {
            NotificationItemModel(it, this)
        }.toMutableList()
    }

    /**
     * Fetches the next page and appends it to the current list.
     */
    override fun loadMore() {
        viewModelScope.launch {
            // A CancellationException ends the coroutine without touching any state. Any other
            // exception is logged when needRecordWarnLogForApi is set, and is then treated as no
            // page (null).
            val list = try {
                loadItems()
            } catch (e: CancellationException) {
                return@launch
            } catch (e: Exception) {
                if (e.needRecordWarnLogForApi) {
                    Logger.log(e)
                }
                null
            }
            if (list != null) {
                if (list.isNotEmpty()) {
                    // Copies the current list, or an empty one when nothing is bound, and appends
                    // the page after it. Existing entries keep their order and a new list instance
                    // is published. An empty page leaves the list untouched.
                    val newList = ArrayList<Item2>(dataHolder.bindData.value ?: emptyList())
                    list.forEach { newList.add(it) }
                    dataHolder.bindData.setValue(newList)
                }
            }
            // The controller receives true only when a non-empty page arrived. A failed fetch or
            // an empty page passes false.
            listener?.setRefreshing(!list.isNullOrEmpty())
        }
    }

    override fun isRefreshNeeded(): Boolean {
        return true
    }

    override fun onItemClick(clickView: View, item: NotificationItemModel) {

    }

    override fun onItemLongClick(longClickView: View, item: NotificationItemModel) {

    }

    /**
     * Runs at ON_CREATE when this object is registered as a lifecycle observer. It only delegates
     * to super.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onYtbListCreate() {
        super.onYtbListCreate()
    }

    /**
     * Routes a tapped notification by its type string, then marks it read in the background.
     */
    override fun onItemSelected(item: INotificationItem) {
        AnalyticsSdk.trackEvent("click_notification", "type" to item.type)
        when (item.type) {
            "video" -> {
                events.setValue(ConsumableEvent(UiAction.OpenVideo(item)))
            }
            "comment" -> {
                // A comment notification with an empty linkedCommentId emits no event, but it
                // still falls through to markRead below.
                if (item.linkedCommentId.isNotEmpty()) {

                    val lang = LocaleUtil.getAppLanguage()
                    val country = LocaleUtil.getContentCountry()
                    val restricted = PreferenceManager.getDefaultSharedPreferences(currentApplication)
                        .getBoolean(
                            currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled),
                            true
                        )
                    val cookieKey = currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.recaptcha_cookies_key)
                    val cookie = android.preference.PreferenceManager.getDefaultSharedPreferences(currentApplication)
                        .getString(cookieKey, "") ?: ""

                    // The restricted-mode preference defaults to true when it is unset. In that
                    // case a message is shown and the method returns early, so markRead is not
                    // launched for this tap.
                    if (restricted) {
                        showMessageRes(R.string.rc)
                        return
                    }
                    val params = CommentFragmentFactory.CommentArgs(
                        item.videoUrl,
                        item.videoId,
                        item.linkedCommentId,
                        item.linkedCommentUrl,
                        item.linkedCommentTrackingParams
                    )
                    events.setValue(ConsumableEvent(UiAction.OpenComment(params)))
                }

            }
            else -> {

                Logger.log("click notification type=%s not supported", item.type)
            }
        }
        // Reached for videos, for comments that opened or had no linked id, and for unsupported
        // types. CancellationException is rethrown so cancellation propagates, while other
        // failures are only logged when flagged.
        viewModelScope.launch {
            try {
                repository.markRead(item)
                RequestResult.success
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (e.needRecordWarnLogForApi) {
                    Logger.log(e)
                }
                e.asErrorCommandState()
            }
        }
    }

    /**
     * Posts a ShowOptions event. The shown menu calls the lambda with the option the user picks.
     */
    override fun onOptionSelected(
        itemView: View,
        item: INotificationItem,
        options: List<INotificationItemOption>
    ) {
        AnalyticsSdk.trackEvent("notification_options", "type" to item.type)
        // The anchor view is held through a WeakReference, so the pending event does not keep the
        // tapped view strongly reachable.
        val action = UiAction.ShowOptions(options, WeakReference(itemView)) { option ->
            Logger.log("onNotificationOption: %s", option.title)

            // Options with icon type VISIBILITY_OFF run DismissNotificationJob, and all others run
            // NotificationOptionLambda. Both are launched in viewModelScope and are cancelled with
            // the ViewModel.
            if (option.iconType == "VISIBILITY_OFF") {
                AnalyticsSdk.trackEvent("hide_notification", "type" to item.type)
                viewModelScope.launch {
                    DismissNotificationJob(this@NotificationListViewModel, item, option).execute()
                }
            } else {
                AnalyticsSdk.trackEvent("opt_notification", "type" to item.type)

                viewModelScope.launch {
                    NotificationOptionLambda(this@NotificationListViewModel, item, option)()
                }
            }

        }
        events.setValue(ConsumableEvent(action))


    }

    /**
     * These are the commands this ViewModel posts through events. ShowOptions carries its own
     * click callback, so the observer needs no reference back to this class.
     */
    sealed class UiAction {
        class ShowOptions(
            val options: List<INotificationItemOption>,
            val anchor: WeakReference<View>,
            val onOptionClick: (option: INotificationItemOption) -> Unit
        ) : UiAction()


        class OpenComment(val params: CommentFragmentFactory.CommentArgs) : UiAction()
        class OpenVideo(val item: INotificationItem) : UiAction()
    }
}
