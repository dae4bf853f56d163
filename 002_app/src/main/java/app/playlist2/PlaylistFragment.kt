package app.playlist2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.databinding6.BackgroundPlayFeature
import app.login2.LoginService
import app.tracking2.FilterFragmentProvider
import clipboard.ScriptFiles
import database.NewPipeDatabase
import entity.RemotePlaylistEntity
import free.pure.youtube.advanced.tuber.R
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lanvotix.LanvoTixTransmitManager
import loading.PlaylistLoader
import loading.ResultCallback
import local.RemotePlaylistManager
import logging.Logger
import navigation.ChannelOpener
import navigation.NavigationHelper
import org.reactivestreams.Subscription
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.player.MainPlayer
import org.schabi.newpipe.settings.SettingsActivity
import playqueue.PlayQueue
import share.ShareHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A playlist's page, opened with its url and title: its header (title, uploader, video count, play
 * buttons) and its videos (PlaylistInfoLoader), the next ones when the list is scrolled to its end
 * (PlaylistDetailLoader). While sign-in is offered, the menu's like item likes the playlist on
 * the site for a signed-in user and asks a signed-out one to sign in; otherwise it bookmarks it on
 * the device (the remote-playlist store that the signed-out Library tab lists).
 */
class PlaylistFragment : Fragment(), PlaylistState.LikeCallback {
    var disposables: CompositeDisposable? = null
    @JvmField
    var loadTask: Subscription? = null
    @JvmField
    var loadingFlag: AtomicBoolean? = null
    var playlistRepository: RemotePlaylistManager? = null
    @JvmField
    var localPlaylist: RemotePlaylistEntity? = null

    var headerView: View? = null
    var headerTitle: TextView? = null
    var uploaderLayout: View? = null
    var uploaderNameView: TextView? = null
    var uploaderAvatar: ImageView? = null
    var streamCountView: TextView? = null
    var infoContainer: View? = null
    var playButton: View? = null
    var backgroundButton: View? = null
    var popupButton: View? = null
    var descriptionView: TextView? = null
    var likeMenuItem: MenuItem? = null
    var itemsList: RecyclerView? = null
    /**
     * Evaluated once at construction; afterwards it changes only through the login-state observer.
     */
    var useNewLayout: Boolean = onSite()

    /** The loaded playlist, null until it has arrived. */
    var currentInfo: PlaylistInfo? = null
        private set

    /** The playlist's videos loaded so far. */
    val items = ArrayList<StreamInfoItem>()
    private var loadingMore = false

    val url: String? get() = arguments?.getString("key_url")
    val name: String? get() = currentInfo?.name ?: arguments?.getString("key_title")

    fun buildInitialPage(): PlayQueue {
        return buildPlayQueue(0)
    }

    /**
     * index is passed through unchanged as the start position.
     */
    fun buildPlayQueue(index: Int): PlayQueue {
        return PlayQueue(items.map { it.url }, index)
    }

    /**
     * Page errors are shown, but the items already received are kept.
     */
    fun handleNextItems(result: InfoItemsPage<StreamInfoItem>) {
        val start = items.size
        items.addAll(result.items)
        currentInfo?.nextPage = result.nextPage
        itemsList?.adapter?.notifyItemRangeInserted(start, result.items.size)
        if (result.errors.isNotEmpty()) {
            showError(result.errors[0])
        }
    }

    fun handleResult(info: PlaylistInfo) {
        currentInfo = info
        setTitle(info.name)
        items.clear()
        items.addAll(info.relatedItems)
        itemsList?.adapter?.notifyDataSetChanged()
        headerView!!.visibility = View.VISIBLE
        // Cleared first so a reload without an uploader URL leaves no stale click target.
        uploaderLayout!!.setOnClickListener(null)
        if (!TextUtils.isEmpty(info.uploaderName)) {
            uploaderNameView!!.text = info.uploaderName
            if (!TextUtils.isEmpty(info.uploaderUrl)) {
                uploaderLayout!!.setOnClickListener {
                    ChannelOpener.openChannel(parentFragmentManager, info.serviceId, info.uploaderUrl, info.uploaderName)
                }
            }
        } else {
            // Fallback text when the uploader name is empty.
            uploaderNameView!!.setText(R.string.t7)
        }
        infoContainer!!.visibility = View.VISIBLE
        BindingAdapters.loadAvatar(uploaderAvatar!!, info.uploaderAvatarUrl)
        streamCountView!!.text = info.streamCountStr
        if (info.errors.isNotEmpty()) {
            showError(info.errors[0])
        }

        // check state of playlist: a stored bookmark that differs from the loaded info is updated
        val manager = playlistRepository!!
        manager.getPlaylist(info)
            .flatMap({ list ->
                // An empty result means no stored bookmark; nothing is written then.
                var publisher: Flowable<Int> = Flowable.just(-1)
                if (list.isNotEmpty()) {
                    val entity = list[0]
                    // The stored row is rewritten only when one of these six fields differs from
                    // the loaded info, so an unchanged playlist causes no write.
                    if (!(entity.serviceId == info.serviceId
                                && entity.streamCount == info.streamCount
                                && TextUtils.equals(entity.name, info.name)
                                && TextUtils.equals(entity.url, info.url)
                                && TextUtils.equals(entity.thumbnailUrl, info.thumbnailUrl)
                                && TextUtils.equals(entity.uploader, info.uploaderName))) {
                        publisher = Single.fromCallable { manager.updatePlaylist(info, entity.uid) }
                            .subscribeOn(Schedulers.io()).toFlowable()
                    }
                }
                publisher
            }, { list: List<RemotePlaylistEntity>, _: Int -> list })
            // The combiner returns the query list and drops the update's outcome, so
            // PlaylistSubscriber always receives the stored rows.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlaylistSubscriber(this))

        playButton!!.setOnClickListener { NavigationHelper.playOnMainPlayer(requireContext(), buildInitialPage(), true, "playlist") }
        // backgroundButton opens the popup player and popupButton opens the background player.
        // getListHeader shows backgroundButton by the popup permission and popupButton by the
        // background-play config, following the same pairing.
        backgroundButton!!.setOnClickListener {
            requireContext().startService(
                Intent(requireContext(), MainPlayer::class.java)
                    .putExtra(MainPlayer.PLAYER_TYPE, MainPlayer.PlayerType.POPUP.ordinal)
                    .putExtra(MainPlayer.PLAY_QUEUE_KEY, com.google.gson.Gson().toJson(buildInitialPage()))
            )
        }
        popupButton!!.setOnClickListener {
            val transmit = LanvoTixTransmitManager.createTransmit("playlist")
            transmit.addParam("scene", "video_play_list")
            ChannelOpener.openBackground(requireContext(), buildInitialPage(), false, transmit)
        }
        updateLikeItem()
    }

    // ///////////////////////////////
    // Menu
    // ///////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.m, menu)
        likeMenuItem = menu.findItem(R.id.nb)
        val shareItem = menu.findItem(R.id.nh)
        val copyItem = menu.findItem(R.id.ne)
        val isOpen: Boolean = FilterFragmentProvider.getFilterFragment().isOpen()
        shareItem.isVisible = isOpen
        copyItem.isVisible = isOpen
        updateLikeItem()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.b9 -> startActivity(Intent(requireContext(), SettingsActivity::class.java))
            // With login enabled, the like state lives on the account. With login disabled, it is
            // a local bookmark row.
            R.id.nb -> {
                if (LoginService.isSupported) {
                    if (LoginService.isLoggedIn) {
                        // Until playlist info is loaded, a like tap is consumed and does nothing.
                        if (PlaylistState.playlistInfo == null) {
                            return true
                        }
                        GlobalScope.launch(Dispatchers.IO) { LikePlaylistTask(this@PlaylistFragment).run() }
                        return true
                    }
                    LoginService.start(requireActivity(), LanvoTixTransmitManager.createBundle("playlist"))
                    return true
                }

                // The local bookmark toggle acts only while loadingFlag is true (the stored state
                // has been read).
                val flag = loadingFlag
                if (flag == null || !flag.get()) {
                    return true
                }
                val manager = playlistRepository ?: return true
                val info = currentInfo
                val disposable: Disposable
                // Loaded info with no stored row saves a bookmark. An existing row is deleted.
                if (info != null && localPlaylist == null) {
                    disposable = Single.fromCallable { manager.savePlaylist(info) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ _: Long? -> }, { e: Throwable -> onError(e) })
                } else {
                    val entity = localPlaylist
                    disposable = if (entity != null) {
                        Single.fromCallable { manager.deletePlaylist(entity.uid) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally { localPlaylist = null }
                            .subscribe({ _: Int? -> }, { e: Throwable -> onError(e) })
                    } else {
                        Disposables.empty()
                    }
                }
                // Tracking the disposable lets onDestroy cancel a pending save or delete.
                disposables!!.add(disposable)
            }

            R.id.ne -> ScriptFiles.copyToClipboard(requireContext(), url ?: "")
            R.id.nh -> {
                val transmit = LanvoTixTransmitManager.createTransmit("playlist")
                transmit.addParam("info", "playlist")
                ShareHelper.share(name ?: "", url ?: "", transmit)
            }

            else -> return false
        }
        return true
    }

    /** The like request has changed the playlist's like state. */
    override fun onLikeChanged() = updateLikeItem()

    /**
     * The error is shown, and reported as handled.
     */
    fun onError(exception: Throwable?): Boolean {
        showError(exception)
        return true
    }

    fun showError(exception: Throwable?) {
        Logger.error(exception)
        val context = context ?: return
        Toast.makeText(context, getString(R.string.ky), Toast.LENGTH_LONG).show()
    }

    private fun onSite() = LoginService.isSupported && LoginService.isLoggedIn

    // ///////////////////////////////
    // Lifecycle
    // ///////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.cq, container, false)
    }

    /**
     * The repository, flag and disposable container are created here, ahead of handleResult and
     * menu handling, which dereference them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        disposables = CompositeDisposable()
        loadingFlag = AtomicBoolean(false)
        playlistRepository = RemotePlaylistManager(NewPipeDatabase.getInstance(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.requireViewById<RecyclerView>(R.id.items_list)
        itemsList = list
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = VideoAdapter()
        (view as ViewGroup).addView(getListHeader(), 0)
        setTitle(name)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMoreItems()
            }
        })
        showLoading()
        loadResult()
        if (LoginService.isSupported) {
            // A reload happens only when the login state differs from the value held in
            // useNewLayout, so repeated identical notifications are ignored.
            LoginService.observeLoginStatus(viewLifecycleOwner) {
                if (useNewLayout != it) {
                    useNewLayout = it
                    loadResult()
                }
            }
        }
    }

    /**
     * Stops in-flight work, so results no longer reach this view; the shown playlist is no longer
     * the one the like task works on.
     */
    override fun onDestroyView() {
        loadingFlag?.set(false)
        disposables?.clear()
        loadTask?.cancel()
        loadTask = null
        loadingMore = false
        PlaylistState.playlistInfo = null
        itemsList = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()

        disposables = null
        playlistRepository = null

        localPlaylist = null
        loadingFlag = null
    }

    // ///////////////////////////////
    // Header
    // ///////////////////////////////

    fun getListHeader(): View {
        // headerView is assigned inside also, before the lookups below, which all read it.
        headerTitle = layoutInflater
                .inflate(R.layout.hg, itemsList, false).also { headerView = it }
                .findViewById(R.id.s3)
        uploaderLayout = headerView!!.findViewById(R.id.a06)
        uploaderNameView = headerView!!.findViewById(R.id.a07)
        uploaderAvatar = headerView!!.findViewById(R.id.a05)
        streamCountView = headerView!!.findViewById(R.id.s2)
        infoContainer = headerView!!.findViewById(R.id.rt)
        playButton = headerView!!.findViewById(R.id.ru)
        backgroundButton = headerView!!.findViewById(R.id.rx)
        popupButton = headerView!!.findViewById(R.id.rv)
        descriptionView = headerView!!.findViewById(R.id.rw)
        // Popup views use INVISIBLE and keep their space. Background-play views use GONE and
        // collapse.
        val popup = ChannelOpener.isPopupOpen(requireContext())
        headerView!!.requireViewById<View>(R.id.bq).setVisibility(if (popup) View.VISIBLE else View.INVISIBLE)
        backgroundButton!!.setVisibility(if (popup) View.VISIBLE else View.INVISIBLE)
        val info = headerView!!.requireViewById<View>(R.id.bp)
        if (BackgroundPlayFeature.instance.enabled) {
            popupButton!!.setVisibility(View.VISIBLE)
            info.visibility = View.VISIBLE
        } else {
            popupButton!!.setVisibility(View.GONE)
            info.visibility = View.GONE
        }
        return headerView!!
    }

    // ///////////////////////////////
    // Utils
    // ///////////////////////////////

    fun setTitle(title: String?) {
        headerTitle!!.text = title
    }

    fun showLoading() {
        infoContainer?.visibility = View.GONE
    }

    fun loadResult() {
        val url = this.url ?: return
        // The parser is fetched once and kept in PlaylistState. A null result is fetched again on
        // the next call.
        PlaylistState.initParser()
        run(PlaylistInfoLoader(url)) { handleResult(it) }
    }

    /** The playlist's next videos, once its first page has loaded. */
    fun loadMoreItems() {
        val info = currentInfo ?: return
        if (info.nextPage == null || loadingMore) return
        loadingMore = true
        PlaylistState.initParser()
        run(PlaylistDetailLoader(url ?: info.url)) {
            loadingMore = false
            handleNextItems(it)
        }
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
                    main.post {
                        if (loader is PlaylistDetailLoader) loadingMore = false
                        if (view != null) showError(error)
                    }
                }

                override fun isCancelled() = view == null
            })
        }.start()
    }

    fun updateLikeItem() {
        val item = likeMenuItem ?: return
        // Signed in with the info loaded, the account's like state counts; otherwise the stored
        // bookmark does.
        val liked = if (onSite() && PlaylistState.playlistInfo != null) {
            PlaylistState.playlistInfo!!.isLike
        } else {
            localPlaylist != null
        }
        item.setIcon(if (liked) R.drawable.ic_placeholder_active else R.drawable.ic_placeholder)
        item.setTitle(if (liked) R.string.a0e else R.string.c8)
    }

    /** The videos in the rectangle rows (layout_video_rectangle_item); a tap opens the video's page. */
    private inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.et, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val video = items[position]
            holder.itemView.requireViewById<TextView>(R.id.row_title).text = video.name
            BindingAdapters.loadThumbnail(holder.itemView.requireViewById<ImageView>(R.id.row_thumbnail), video.thumbnailUrl)
            holder.itemView.setOnClickListener {
                ChannelOpener.openVideo(parentFragmentManager, 0, video.url, video.name)
            }
        }

        override fun getItemCount() = items.size
    }
}
