package app.binding.handler

import kotlinx.coroutines.CoroutineScope

/**
 * Runs once a list page's view exists: the first page is loaded unless items are already shown.
 */
class ViewCreatedCoroutine(private val model: SubscriptionListContract<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.itemsFlow.value.isNullOrEmpty()) {
            model.reload()
        }
    }
}
