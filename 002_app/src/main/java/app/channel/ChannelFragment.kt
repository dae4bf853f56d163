package app.channel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.core2.ISubscription
import app.login2.LoginService
import free.pure.youtube.advanced.tuber.R
import loading.PlaylistLoader
import loading.ResultCallback
import logging.Logger
import navigation.ChannelOpener
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * The channel's page, opened with its url and title: its header (avatar, name, subscribers,
 * subscribe) and its videos (ChannelInfoLoader), the next videos when the list is scrolled to its
 * end (ChannelDetailLoader). Subscribing goes to the site through ChannelSubscriber for a signed-in
 * user, else it is kept on the device (ISubscription).
 */
class ChannelFragment : Fragment(R.layout.fragment_channel) {
    /** The loaded channel, null until it has arrived. */
    var channelInfo: ChannelInfo? = null
        private set

    /** The channel's videos loaded so far. */
    val videos = ArrayList<StreamInfoItem>()

    /** The page's channel url, the key its subscription on the device is kept by. */
    private val channelUrl get() = arguments?.getString("key_url")

    private var subscribed = false
    private var loadingMore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.channel_name).text = arguments?.getString("key_title")
        val list = view.requireViewById<RecyclerView>(R.id.channel_videos)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = VideoAdapter()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        view.requireViewById<Button>(R.id.channel_subscribe).setOnClickListener { onSubscribeClick() }
        val url = channelUrl ?: return
        run(ChannelInfoLoader(url)) {
            channelInfo = it
            ChannelState.channelItem = ExtractorHolder.lastChannelInfo
            videos.addAll(it.relatedItems)
            list.adapter?.notifyDataSetChanged()
            showHeader(it)
        }
    }

    override fun onDestroyView() {
        ChannelState.channelItem = null
        super.onDestroyView()
    }

    private fun showHeader(info: ChannelInfo) {
        val page = view ?: return
        page.requireViewById<TextView>(R.id.channel_name).text = info.name
        page.requireViewById<TextView>(R.id.channel_subscribers).text = info.subscriberCountStr
        BindingAdapters.loadAvatar(page.requireViewById(R.id.channel_avatar), info.avatarUrl)
        if (onSite()) {
            showSubscribed(ChannelState.channelItem?.isSubscribed == true)
        } else {
            run(task { ISubscription.getInstance().isSubscribed(channelUrl!!) }) { showSubscribed(it) }
        }
    }

    private fun showSubscribed(isSubscribed: Boolean) {
        subscribed = isSubscribed
        view?.requireViewById<Button>(R.id.channel_subscribe)?.apply {
            visibility = View.VISIBLE
            setText(if (isSubscribed) R.string.channel_subscribed else R.string.channel_subscribe)
        }
    }

    private fun onSite() = LoginService.isSupported && LoginService.isLoggedIn

    /** The channel's next videos, once its first page has loaded. */
    fun loadMore() {
        val info = channelInfo ?: return
        if (info.nextPage == null || loadingMore) return
        loadingMore = true
        run(ChannelDetailLoader(channelUrl ?: info.url)) {
            loadingMore = false
            val start = videos.size
            videos.addAll(it.items)
            info.nextPage = it.nextPage
            view?.requireViewById<RecyclerView>(R.id.channel_videos)?.adapter?.notifyItemRangeInserted(start, it.items.size)
        }
    }

    /** A tap on subscribe: subscribes or unsubscribes the shown channel. */
    fun onSubscribeClick() {
        val channel = ChannelState.channelItem ?: return
        val url = channelUrl ?: return
        if (onSite()) {
            run(ChannelSubscriber<Boolean>(ChannelState)) { showSubscribed(channel.isSubscribed) }
        } else {
            val wasSubscribed = subscribed
            run(task {
                val subscription = ISubscription.getInstance()
                if (wasSubscribed) subscription.unsubscribe(url)
                else subscription.subscribe(url, channel.title, channel.image, 0L, channel.desc)
            }) { if (it) showSubscribed(!wasSubscribed) }
        }
    }

    private fun <T> task(work: () -> T) = object : PlaylistLoader<T> {
        override fun load(callback: ResultCallback<T>) = callback.onResult(work())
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

    /** The videos in the rectangle rows (layout_video_rectangle_item); a tap opens the video's page. */
    private inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.et, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val video = videos[position]
            holder.itemView.requireViewById<TextView>(R.id.row_title).text = video.name
            BindingAdapters.loadThumbnail(holder.itemView.requireViewById<ImageView>(R.id.row_thumbnail), video.thumbnailUrl)
            holder.itemView.setOnClickListener {
                ChannelOpener.openVideo(parentFragmentManager, 0, video.url, video.name)
            }
        }

        override fun getItemCount() = videos.size
    }
}
