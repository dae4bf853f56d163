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
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.binding.handler.Item
import app.binding.handler.ItemClickListener
import app.core2.ISubscription
import app.core2.LocaleUtil
import app.lifecycle2.currentApplication
import request.param.RequestParam
import app.listitem.ChannelItemModel
import app.listitem.PlaylistItemModel
import app.listitem.VideoItemModel
import app.model2.ChannelItem2
import app.model2.PlaylistItem2
import app.model2.VideoItem2
import com.google.android.material.tabs.TabLayout
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelAboutInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.RequestResponseParser
import com.ixvonex.extractor.dex.ytb.parse.channel.about.ChannelAboutParser
import com.ixvonex.extractor.dex.ytb.parse.channel.channels2.ChannelChannelParser
import com.ixvonex.extractor.dex.ytb.parse.channel.home.ChannelHomeParseSpec
import com.ixvonex.extractor.dex.ytb.parse.channel.playlist.ChannelPlaylistParseSpec
import app.login2.LoginService
import free.pure.youtube.advanced.tuber.R
import lanvotix.LanvoTixTransmitManager
import listing.SectionAdapter
import loading.PlaylistLoader
import loading.ResultCallback
import logging.Logger
import navigation.ChannelOpener
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * The channel's page, opened with its url and title: its header (avatar, name, subscribers,
 * subscribe) and the tabs the channel's page lists (the library's channel parsers): home (its
 * shelves), videos (ChannelInfoLoader; the next ones when the list is scrolled to its end,
 * ChannelDetailLoader), playlists, channels and about. Rows open their pages. Subscribing goes to
 * the site through ChannelSubscriber for a signed-in user; signed out it asks to sign in while
 * sign-in is offered, else it is kept on the device (ISubscription).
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

    /** The rows of the home, playlists and channels tabs, in the first commit's row bindings. */
    private val rows = SectionAdapter(intArrayOf(R.layout.er, R.layout.ef, R.layout.dv), RowClicks())

    /** The tab shown; a tab's items arriving after another was picked are not shown. */
    private var shownTab: IChannelTabInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.channel_name).text = arguments?.getString("key_title")
        val list = view.requireViewById<RecyclerView>(R.id.channel_videos)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = VideoAdapter()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (list.adapter is VideoAdapter && !recyclerView.canScrollVertically(1)) loadMore()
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
        run(task { request(ChannelRequestParam().apply { channelUrl = url }, ChannelHomeParseSpec()) }) { home ->
            val info = home.data?.takeIf { home.code == 200 } ?: return@run
            val tabLayout = view.requireViewById<TabLayout>(R.id.channel_tabs)
            info.tabList.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title).setTag(it), false) }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.tag as IChannelTabInfo, info.shelfList.flatMap { it.itemList })
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            tabLayout.getTabAt(0)?.select()
        }
    }

    /** Shows a tab: the videos in their list, home's shelves, playlists and channels in rows, about as text. */
    private fun showTab(tab: IChannelTabInfo, homeItems: List<IBaseItem>) {
        val page = view ?: return
        shownTab = tab
        val list = page.requireViewById<RecyclerView>(R.id.channel_videos)
        val about = page.requireViewById<TextView>(R.id.channel_about)
        list.visibility = if (tab.tabType == "about") View.GONE else View.VISIBLE
        about.visibility = if (tab.tabType == "about") View.VISIBLE else View.GONE
        if (tab.tabType == "videos") {
            list.adapter = VideoAdapter()
            return
        }
        showRows(homeItems.takeIf { tab.tabType == "featured" } ?: emptyList())
        val param = TabParam(tab.url, tab.channelId, tab.params)
        when (tab.tabType) {
            "playlists" -> run(task { request(param, ChannelPlaylistParseSpec()) }) { if (shownTab === tab) showRows(it.data?.itemList.orEmpty()) }
            "channels" -> run(task { request(param, ChannelChannelParser()) }) { if (shownTab === tab) showRows(it.data?.itemList.orEmpty()) }
            "about" -> run(task { request(param, ChannelAboutParser()) }) { if (shownTab === tab) showAbout(it.data ?: return@run) }
        }
    }

    private fun showRows(items: List<IBaseItem>) {
        rows.data = items.mapNotNull {
            when (it) {
                is IVideoItem -> VideoItemModel(it)
                is IPlaylistItem -> PlaylistItemModel(it)
                is IChannelItem -> ChannelItemModel(it)
                else -> null
            }
        }.toMutableList<Item>()
        view?.requireViewById<RecyclerView>(R.id.channel_videos)?.adapter = rows
        rows.notifyDataSetChanged()
    }

    private fun showAbout(info: IChannelAboutInfo) {
        view?.requireViewById<TextView>(R.id.channel_about)?.text = listOf(info.desc, info.viewCount, info.joinedDate)
            .plus(info.platformList.map { "${it.title}: ${it.link}" }).filter { it.isNotEmpty() }.joinToString("\n\n")
    }

    /** Runs one of the library's channel parsers, as the parser interface runs the others. */
    private fun <P : IRequestParam, R> request(param: P, parser: RequestResponseParser<P, R>): IBaseResponse<R> {
        param.language = LocaleUtil.getAppLanguage()
        param.country = LocaleUtil.getContentCountry()
        val prefs = PreferenceManager.getDefaultSharedPreferences(currentApplication)
        param.isRestrictedMode = prefs.getBoolean(currentApplication.getString(R.string.youtube_restricted_mode_enabled), true)
        param.cookie = prefs.getString(currentApplication.getString(R.string.recaptcha_cookies_key), "") ?: ""
        param.tabTag = "channelDetail"
        return HotFixManager.handleResponse(param, parser)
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
        } else if (LoginService.isSupported) {
            LoginService.start(requireContext(), LanvoTixTransmitManager.createBundle("channel"))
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

                override fun onError(error: Throwable) {
                    Logger.error(error)
                    main.post { if (loader is ChannelDetailLoader) loadingMore = false }
                }

                override fun isCancelled() = view == null
            })
        }.start()
    }

    /** A tap on a row opens its page (the row's own view; its other buttons do nothing here). */
    private inner class RowClicks : ItemClickListener<Item> {
        override fun onItemClick(itemView: View, item: Item) {}

        override fun onItemLongClick(itemView: View, item: Item) {
            when {
                item is VideoItem2 && itemView.id == R.id.m7 -> ChannelOpener.openVideo(parentFragmentManager, 0, item.url, item.title)
                item is PlaylistItem2 -> ChannelOpener.openPlaylist(parentFragmentManager, 0, item.url, item.title)
                item is ChannelItem2 && itemView.id == R.id.lu -> ChannelOpener.open(parentFragmentManager, 0, item.url, item.title)
            }
        }
    }

    /** A channel tab's request: the tab's url, browse id and params. */
    private class TabParam(override var url: String, override var browseId: String, override var params: String) :
        RequestParam("channelDetail"), IRequestChannelTabParam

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
