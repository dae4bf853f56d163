package feedback3

/**
 * The fragment's picSelectFunc bound to the fragment, as the view model calls it when a picture
 * slot is tapped.
 */
internal class PicSelectReference(private val receiver: FeedbackFragment) : () -> Unit {

    override fun invoke() {
        receiver.picSelectFunc()
    }
}
