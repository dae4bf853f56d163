package app.binding.handler

import kotlinx.coroutines.CoroutineScope

/**
 * Runs once the list's view exists: a list that has never loaded asks for its first page; one
 * kept across recreation shows what it has.
 */
class ViewCreatedCoroutine(private val model: SubscriptionListContract<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.itemsFlow.value == null) {
            PagedLoader.PagingFunctions.refreshData(model)
        }
    }
}
