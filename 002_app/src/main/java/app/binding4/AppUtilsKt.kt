@file:JvmName("AppUtilsKt")

package app.binding4

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import provider.StoreProvider as AppViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import androidx.fragment.app.FragmentManager
import app.demo.binding.BindableItem
import app.demo.binding.ClickCallback
import app.demo.binding.OptionDialogHost
import java.io.IOException
import java.util.concurrent.CancellationException
import app.layout.LayoutConfig
import app.state.RequestResult
import app.state.SendStatus

/**
 * Gets [modelClass] from the app view model provider, stored under [key] when one is given.
 */
internal fun <T : AndroidViewModel> AppViewModelProvider.getAppViewModel(
    modelClass: Class<T>,
    key: String? = null,
): T {
    // Without a key the provider uses its default key for the class, so keyed and unkeyed requests
    // give separate instances.
    return if (key == null) {
        getAppViewModelProvider().get(modelClass)
    } else {
        getAppViewModelProvider().get(key, modelClass)
    }
}

/**
 * Cancellation and IO failures are excluded from warning logs.
 */
internal val Throwable.needRecordWarnLogForApi: Boolean
    get() = this !is CancellationException && this !is IOException

internal fun OptionDialogHost.toTrackingEvent(): LayoutConfig {
    return LayoutConfig(
        layoutId,
        brVariable
    ).also { config ->
        config.addBindingParam(
            tabGravity,
            tabLayoutId
        )
        // The fragment manager is bound only when the host gives one.
        tabFragmentManager?.let {
            config.addBindingParam(
                spanCount,
                it
            )
        }
        // The item layout params are bound only when the host gives an initializer.
        layoutParamsInitializer?.let {
            config.addBindingParam(
                tabCount,
                it
            )
        }
    }
}

internal fun Throwable.asCommandState(): RequestResult = RequestResult(
    status = SendStatus.ERROR,
    exception = this
)

/**
 * Adds the data-bound item views on first call or when the item count changes, then only updates them.
 */
fun bindFlexboxItems(
    flexboxLayout: FlexboxLayout,
    items: List<BindableItem>?,
    selectedItems: Set<BindableItem>?,
    itemClickCallback: ClickCallback<*>?,
    itemLayoutId: Int,
    itemLayoutParams: ((FlexboxLayout.LayoutParams) -> Unit)?,
    fragmentManager: FragmentManager?,
) {
    // Without items or a click callback nothing is inflated or updated.
    if (items == null || itemClickCallback == null) {
        return
    }
    // An empty layout or a changed item count is taken as a fresh bind; otherwise the existing
    // child views are reused.
    val firstInflate = flexboxLayout.childCount != items.size
    if (firstInflate) {
        // first time create
        flexboxLayout.removeAllViews()
        items.forEach { model ->
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(flexboxLayout.context),
                itemLayoutId, flexboxLayout, true,
            ).apply {
                setVariable(itemClickCallback.callbackVariableId, itemClickCallback)
                // The binding's lifecycle owner is set only when the layout's context is a
                // LifecycleOwner, but the owner used is the callback's.
                if (flexboxLayout.context is LifecycleOwner) {
                    lifecycleOwner = itemClickCallback.viewModelStore
                }
                setVariable(itemClickCallback.itemVariableId, model)
                setVariable(
                    itemClickCallback.selectedVariableId,
                    selectedItems?.contains(model)
                )
                fragmentManager?.let {
                    setVariable(itemClickCallback.fragmentManagerVariableId, it)
                }
                // The model is kept in the view tag.
                root.tag = model
            }
        }
    } else {
        // update only
        for (index in 0 until flexboxLayout.childCount) {
            DataBindingUtil.getBinding<ViewDataBinding>(flexboxLayout.getChildAt(index))?.apply {
                setVariable(
                    itemClickCallback.itemVariableId,
                    items[index]
                )
                setVariable(
                    itemClickCallback.selectedVariableId,
                    selectedItems?.contains(items[index])
                )
            }
        }
    }
    // Layout params are applied only after the first inflate.
    if (firstInflate.not()) {
        return
    }
    // set Flex Layout params
    for (index in 0 until flexboxLayout.childCount) {
        flexboxLayout.getChildAt(index).apply {
            itemLayoutParams?.invoke(layoutParams as FlexboxLayout.LayoutParams)
            // Reassigning layoutParams triggers a new layout pass after the callback mutates them
            // in place.
            layoutParams = layoutParams
        }
    }
}
