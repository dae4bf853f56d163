package app.actions2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.model2.VideoItem2
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import io.github.prototypez.appjoint.AppJoint

/**
 * Watch later component
 */
interface IWatchLaterComponent {

    /**
     * Add video item to watch later list
     * @param videoItem the video item will be added
     */
    fun addToWatchLater(videoItem: VideoItem2, call: (success: Boolean) -> Unit)


    /**
     * remove video item from watch later list
     * @param videoItem the video item will be removed
     * @param call the callback that will be called after the action completed
     */
    fun removeFromWatchLater(videoItem: VideoItem2, call: (success: Boolean) -> Unit)


    /**
     * Add video item to watch later list
     * @param videoItem the video item will be added
     */
    fun addToWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit)


    /**
     * remove video item from watch later list
     * @param videoItem the video item will be removed
     * @param call the callback that will be called after the action completed
     */
    fun removeFromWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit)


    /**
     * Resolve fragment
     * @param key the routing key that uses to resolve the target fragment
     * @return target fragment and arguments
     */
    fun resolveFragment(key: String): Pair<Class<out Fragment>, Bundle?>

    /**
     * Static shortcuts forward to the service and cover only the IVideoItem overloads; VideoItem2
     * callers must use getService().
     */
    companion object {

        // Looks up the implementation through AppJoint on every call rather than caching it.
        fun getService(): IWatchLaterComponent = AppJoint.service(IWatchLaterComponent::class.java)


        /**
         * add video to watch later list
         * @param videoItem the video item will be added
         */
        fun addToWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit) = getService().addToWatchLater(videoItem, call)


        /**
         * remove video from the watch later list
         * @param videoItem the target video item need removed
         * @param call the call back will be called and tell the invoker if this action is successfully callable
         */
        fun removeFromWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit) =
            getService().removeFromWatchLater(videoItem, call)
    }
}
