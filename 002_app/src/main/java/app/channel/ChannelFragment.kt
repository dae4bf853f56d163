package app.channel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import free.pure.youtube.advanced.tuber.R
import loading.PlaylistLoader
import loading.ResultCallback
import logging.Logger
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * The channel's page, opened with its url and title: it loads the channel with its first videos
 * (ChannelInfoLoader), the next videos on demand (ChannelDetailLoader), and toggles the
 * subscription (ChannelSubscriber).
 */
class ChannelFragment : Fragment(R.layout.fragment_tab_page) {
    /** The loaded channel, null until it has arrived. */
    var channelInfo: ChannelInfo? = null
        private set

    /** The channel's videos loaded so far. */
    val videos = ArrayList<StreamInfoItem>()

    private var titleView: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.requireViewById(R.id.tab_page_title)
        titleView?.text = arguments?.getString("key_title")
        val url = arguments?.getString("key_url") ?: return
        run(ChannelInfoLoader(url)) {
            channelInfo = it
            ChannelState.channelItem = ExtractorHolder.lastChannelInfo
            videos.addAll(it.relatedItems)
            titleView?.text = it.name
        }
    }

    override fun onDestroyView() {
        titleView = null
        ChannelState.channelItem = null
        super.onDestroyView()
    }

    /** The channel's next videos, once its first page has loaded. */
    fun loadMore() {
        val info = channelInfo ?: return
        if (info.nextPage == null) return
        run(ChannelDetailLoader(info.url)) {
            videos.addAll(it.items)
            info.nextPage = it.nextPage
        }
    }

    /** A tap on subscribe: subscribes or unsubscribes the shown channel. */
    fun onSubscribeClick() {
        run(ChannelSubscriber<Boolean>(ChannelState)) {}
    }

    /** Runs a loader off the main thread and hands its result to the page while it is shown. */
    private fun <T> run(loader: PlaylistLoader<T>, onResult: (T) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            loader.load(object : ResultCallback<T> {
                override fun onResult(result: T) {
                    main.post { if (view != null) onResult(result) }
                }

                override fun onError(error: Throwable) = Logger.error(error)

                override fun isCancelled() = view == null
            })
        }.start()
    }
}
