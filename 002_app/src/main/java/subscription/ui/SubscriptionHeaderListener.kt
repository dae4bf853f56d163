/*
 * Stores a non-null header list in the fragment's arguments as a serializable ArrayList. A null
 * list leaves any earlier value in place.
 */
package subscription.ui

/**
 * @see com.ixvonex.module.subscription_impl.subscription.content.SubscriptionContentViewModel.addHeaderCallback */
class SubscriptionHeaderListener(
    private val fragment: SubscriptionFragment2
) : Function1<List<*>?, Unit> {
    override fun invoke(entities: List<*>?) {
        if (entities != null) fragment.arguments.putSerializable("KEY_SUBSCRIPTION_HEADER", ArrayList(entities))
    }
}
