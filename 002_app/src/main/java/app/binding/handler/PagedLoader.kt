/*
 * Drives a list screen's loading states through a SubscriptionListContract model. refreshData does
 * a full first load and resets every state flag first, reloadData does a pull-to-refresh, and
 * loadMore fetches a further page. Each launches a coroutine on the Main dispatcher and runs the
 * model's suspend call inside runCatching. Cancellation ends the coroutine quietly, and other
 * failures are logged only when needRecordWarnLogForApi is set. Each outcome then posts to the
 * null, empty or has-data LiveData flags, together with the item list and the refresh controller.
 */
package app.binding.handler

import android.view.View
import androidx.databinding.ViewDataBinding
import app.binding4.needRecordWarnLogForApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import com.ixvonex.extractor.host.nongp.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

interface PagedLoader<T : ViewDataBinding> : ViewHolderFactory<T> {
    object PagingFunctions {

        /**
         * The model argument is not read, so every call returns a new LiveData starting at 0.
         */
        fun createInitialState(
            model: SubscriptionListContract<*>
        ): MutableLiveData<Int> = MutableLiveData(0)

        fun onViewCreated(
            model: SubscriptionListContract<*>,
            view: View
        ) {
            // ViewCreatedCoroutine(model) is the coroutine body and runs on Main inside the
            // model's scope.
            model.scope.launch(Dispatchers.Main, block = ViewCreatedCoroutine(model))
        }

        /**
         * ViewModel instances get viewModelScope, which is cancelled when the ViewModel is
         * cleared, while any other model falls back to GlobalScope.
         */
        fun getCoroutineScope(model: SubscriptionListContract<*>): CoroutineScope =
            if (model is ViewModel) model.viewModelScope else GlobalScope

        fun refreshData(model: SubscriptionListContract<*>) {
            model.scope.launch(Dispatchers.Main) {
                // All flags are cleared and the list emptied before the request, so during the
                // load only initialLoadingState is true.
                model.errorState.postValue(false)
                model.itemsFlow.postValue(ArrayList())
                model.hasDataState.postValue(false)
                model.nullDataState.postValue(false)
                model.emptyState.postValue(false)
                model.initialLoadingState.postValue(true)
                // getOrNull turns any non-cancellation failure into null, so a thrown error and a
                // null result both end in nullDataState.
                val data = runCatching { model.refreshItems() }.onFailure {
                    // return@launch leaves the coroutine without posting any later state.
                    if (it is CancellationException) {
                        return@launch
                    }
                    if (it.needRecordWarnLogForApi) {
                        Logger.warn(it)
                    }
                }.getOrNull()
                model.initialLoadingState.postValue(false)
                if (data == null) {
                    model.nullDataState.postValue(true)
                } else if (data.isEmpty()) {
                    model.emptyState.postValue(true)
                } else {
                    model.hasDataState.postValue(true)
                    model.itemsFlow.postValue(data)
                    model.errorState.postValue(false)
                    // The controller is told to show refreshing only if refreshingState already
                    // holds true; null or false skips the call.
                    if (model.refreshingState.value == true) {
                        model.controller?.setRefreshing(true)
                    }
                }
            }
        }

        fun reloadData(model: SubscriptionListContract<*>) {
            model.scope.launch(Dispatchers.Main) {
                // Unlike refreshData, this leaves the current items and the null and empty flags
                // untouched until the result arrives.
                model.controller?.setRefreshing(false)
                val items = runCatching { model.refreshItems() }.onFailure {
                    if (it is CancellationException) {
                        return@launch
                    }
                    if (it.needRecordWarnLogForApi) {
                        Logger.warn(it)
                    }
                }.getOrNull()
                if (items == null) {
                    model.hasDataState.postValue(false)
                    model.nullDataState.postValue(true)
                } else if (items.isEmpty()) {
                    model.hasDataState.postValue(false)
                    model.emptyState.postValue(true)
                } else {
                    model.hasDataState.postValue(true)
                    model.itemsFlow.postValue(items)
                    model.errorState.postValue(false)
                    // The controller is set to refreshing and a success message is shown only when
                    // a non-empty list came back.
                    model.controller?.setRefreshing(true)
                    model.showMessageRes(R.string.list_refresh_successfully)
                }
                // loadingState is cleared for a null, empty or non-empty result alike, but not
                // after a cancellation, which returned earlier.
                model.loadingState.postValue(false)
            }
        }

        fun loadMore(model: SubscriptionListContract<*>) {
            // This runs on GlobalScope instead of model.scope, so it is not cancelled together
            // with the model's scope.
            GlobalScope.launch(Dispatchers.Main) {
                val items = runCatching { model.loadItems() }.onFailure {
                    if (it is CancellationException) {
                        return@launch
                    }
                    if (it.needRecordWarnLogForApi) {
                        Logger.warn(it)
                    }
                }.getOrNull()
                if (items != null) {
                    (model.emptyItemsFlow as MutableLiveData<Any?>).postValue(items)
                    model.errorState.postValue(true)
                }
                // For example, a null result or an empty list gives false, and a page of three
                // items gives true.
                model.controller?.setRefreshing(items != null && !items.isEmpty())
            }
        }
    }
}
