package app.playlist2

import account.AccountManager
import account.LoginVerify
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.preference.PreferenceManager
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
import background.BackgroundPlayConfig
import background.BackgroundPlayReporter
import app.lifecycle2.currentApplication
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import dao.RemotePlaylistDaoImpl
import dao.RemotePlaylistQueryCallable
import database.DatabaseHolder
import dialog.StreamDialogDismissListener
import entity.RemotePlaylistEntity
import free.pure.youtube.advanced.tuber.R
import app.databinding.base.ImageLoader
import app.lifecycle2.j0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import local.RemotePlaylistManager
import navigation.NavigationHelper
import org.schabi.newpipe.App
import org.schabi.newpipe.fragments.list.BaseListInfoFragment
import org.schabi.newpipe.player.MainPlayer
import org.schabi.newpipe.report.ErrorActivity
import playback.PlayerHolder
import playstate.PlayStateDispatcher
import popup.PopupSwitch
import queue.PlayQueue
import queue.PlaylistPlayQueue
import r.j
import report.UserAction
import share.ShareConfig
import share.ShareHelper
import share.ShareReporter
import tracking.event.ImageOptions
import tracking.event.StreamDialogEntry
import util.ViewUtils
import watchlater.WatchLaterManager
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class PlaylistFragment : BaseListInfoFragment(), PlayStateDispatcher.Listener {
    var disposables: kn.b? = null
    var loadTask: rp.d? = null
    var loadingFlag: AtomicBoolean? = null
    var playlistRepository: RemotePlaylistManager? = null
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
    /**
     * Evaluated once at construction; afterwards it changes only through the login-state observer.
     */
    var useNewLayout: Boolean = AccountManager.isLoginEnabled() && AccountManager.isLoggedIn()

    fun buildInitialPage(): PlayQueue {
        return buildPlayQueue(0)
    }

    /**
     * Only rr.f items go into the queue, and index is passed through unchanged as the start
     * position.
     */
    fun buildPlayQueue(index: Int): PlayQueue {
        val arrayList = ArrayList<rr.f>()
        for (item: tq.c in infoListAdapter.filteredItems) {
            if (item is rr.f) {
                arrayList.add(item)
            }
        }
        val info = currentInfo as cr.b
        return PlaylistPlayQueue(info.serviceId, info.url, info.nextPage, arrayList, index)
    }

    /**
     * Page errors are shown, but the items already received are kept.
     */
    override fun handleNextItems(result: tq.f.a) {
        super.handleNextItems(result)
        if (!result.c.isEmpty()) {
            showErrors(result.c, UserAction.REQUESTED_PLAYLIST, NavigationHelper.getServiceName(serviceId),
                    "Get next page of: " + url, 0)
        }
    }

    override fun handleResult(result: tq.g_2) {
        val info = result as cr.b
        super.handleResult(info)
        ViewUtils.animateView(headerView, true, 100)
        ViewUtils.animateView(uploaderLayout, true, 300)
        // Cleared first so a reload without an uploader URL leaves no stale click target.
        uploaderLayout!!.setOnClickListener(null)
        if (!TextUtils.isEmpty(info.uploaderName)) {
            uploaderNameView!!.text = info.uploaderName
            if (!TextUtils.isEmpty(info.uploaderUrl)) {
                uploaderLayout!!.setOnClickListener {
                    try {
                        NavigationHelper.openChannelFragment(y0(),
                                info.serviceId,
                                info.uploaderUrl,
                                info.uploaderName)
                    } catch (e: Exception) {
                        ErrorActivity.reportUiError(p0() as j?, e)
                    }
                }
            }
        } else {
            // Fallback text when the uploader name is empty.
            uploaderNameView!!.setText(R.string.t7)
        }
        infoContainer!!.visibility = View.VISIBLE
        ImageLoader.load(info.uploaderAvatarUrl, uploaderAvatar, ImageOptions.AVATAR)
        streamCountView!!.text = info.streamCountStr
        if (!info.errors.isEmpty()) {
            showErrors(info.errors, UserAction.REQUESTED_PLAYLIST, NavigationHelper.getServiceName(info.serviceId), info.url, 0)
        }

        // check state of playlist
        val dao = playlistRepository!!.dao as RemotePlaylistDaoImpl
        val playlistServiceId = info.serviceId.toLong()
        val playlistUrl = info.url
        // A null URL is bound as SQL NULL, and "url = NULL" never matches, so a playlist without a
        // URL always yields an empty list here.
        val query = w1.j.a("SELECT * FROM remote_playlists WHERE url = ? AND service_id = ?", 2)
        if (playlistUrl == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, playlistUrl)
        }
        query.bindLong(2, playlistServiceId)
        val flowable = w1.l.a(dao.database, false, arrayOf("remote_playlists"),
                RemotePlaylistQueryCallable(dao, query)).b(go.a.c)
        // a stored bookmark that differs from the loaded info is updated
        val mapper = mn.h<List<*>, rp.b<*>> { list ->
            var publisher: rp.b<*> = hn.f.d(-1)
            // An empty result means no stored bookmark; the mapper then emits -1 and nothing is
            // written.
            if (!list.isEmpty()) {
                val entity = list[0] as RemotePlaylistEntity
                // The stored row is rewritten only when one of these six fields differs from the
                // loaded info, so an unchanged playlist causes no write. streamCount is widened to
                // Long to compare with info.streamCount.
                if (!(entity.serviceId == info.serviceId
                                && entity.streamCount.toLong() == info.streamCount
                                && TextUtils.equals(entity.name, info.name)
                                && TextUtils.equals(entity.url, info.url)
                                && TextUtils.equals(entity.thumbnailUrl, info.thumbnailUrl)
                                && TextUtils.equals(entity.uploader, info.uploaderName))) {
                    val manager = playlistRepository!!
                    val uid = (list[0] as RemotePlaylistEntity).uid
                    val single = hn.t_2.a(Callable { manager.updatePlaylist(info, uid) }).b(go.a.c)
                    publisher = if (single is pn.b<*>) single.a() else wn.o_2(single)
                }
            }
            publisher
        }
        // The combiner returns the query list and drops the inner result, so
        // PlaylistBookmarkObserver always receives the stored rows, never the update's outcome.
        val combiner = { list: List<*>, _: Int -> list }
        val bufferSize = hn.f.a_4
        on.b.a(mapper, "mapper is null")
        on.b.a(combiner, "combiner is null")
        // The same value serves as both maxConcurrency and bufferSize.
        on.b.a(bufferSize, "maxConcurrency")
        on.b.a(bufferSize, "bufferSize")
        val flatMapped = flowable.a(sn.t_2(combiner, mapper), false, bufferSize, bufferSize)
        sn.b0_2(flatMapped).a(jn.a.a()).a(PlaylistBookmarkObserver(this))

        playButton!!.setOnClickListener { NavigationHelper.playOnMainPlayer(hostActivity, buildInitialPage(), true, "playlist") }
        // backgroundButton opens the popup player and popupButton opens the background player.
        // getListHeader shows backgroundButton by PopupSwitch and popupButton by the
        // background-play config, following the same pairing.
        backgroundButton!!.setOnClickListener { NavigationHelper.playOnPopupPlayer(hostActivity, buildInitialPage(), false) }
        popupButton!!.setOnClickListener {
            val transmit = LanvoTixTransmitManager.createTransmit("playlist")
            transmit.addParam("scene", "video_play_list")
            NavigationHelper.playOnBackgroundPlayer(hostActivity, buildInitialPage(), false, transmit)
        }
        // Both long-click handlers start playback immediately and return true to consume the
        // event. The background long-click enqueues on the popup player instead of replacing its
        // queue.
        backgroundButton!!.setOnLongClickListener {
            NavigationHelper.enqueueOnPopupPlayer(hostActivity, buildInitialPage(), true)
            true
        }

        popupButton!!.setOnLongClickListener {
            val transmit = LanvoTixTransmitManager.createTransmit("playlist")
            transmit.addParam("scene", "video_play_list")
            NavigationHelper.playOnBackgroundPlayer(hostActivity, buildInitialPage(), false, transmit)
            true
        }

        // mark current fragment is alive
        PlayStateDispatcher.register(PlaylistFragment::class.java.name, this)
        val playlistInfo = PlaylistDataSource.playlistInfo
        // The like item is hidden only when info exists and has an empty likeUrl; with no info
        // yet, it stays visible.
        if (playlistInfo != null && TextUtils.isEmpty(playlistInfo.likeUrl)) {
            likeMenuItem?.setVisible(false)
        } else {
            likeMenuItem?.setVisible(true)
        }
    }


    override fun onPlayStateChanged(itemId: Int, mode: MainPlayer.PlayerType, playUrl: String, isPlaying: Boolean) {
        val icResId: Int
        val textColor: Int
        // The description is highlighted only for an audio-mode item (id not -1) that is playing
        // and whose URL equals this playlist's base URL. Every other state restores the themed
        // icon and accent colour.
        if (isPlaying && itemId != -1
                && mode == MainPlayer.PlayerType.AUDIO && playUrl == (buildInitialPage() as PlaylistPlayQueue).baseUrl) {
            icResId = R.drawable.e6
            textColor = hostActivity.resources.getColor(R.color.f6)
        } else {
            icResId = km.b.b(descriptionView!!, R.attr.l4)
            textColor = km.b.a(descriptionView!!, com.ixvonex.extractor.base.R.attr.colorAccent)
        }
        val icon = f2.h.a(hostActivity.resources, icResId, null)
        // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
        // minimum size.
        icon.setBounds(
                0, 0, icon.minimumWidth,
                icon.minimumHeight)
        descriptionView!!.setCompoundDrawables(icon, null, null, null)
        descriptionView!!.setTextColor(textColor)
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
        val isOpen: Boolean = ShareConfig.getInstance().isOpen()
        shareItem.isVisible = isOpen
        copyItem.isVisible = isOpen
        updateLikeItem()
        if (isOpen) {
            val lanvoTixTransmit = LanvoTixTransmitManager.createTransmit("playlist")
            lanvoTixTransmit.addParam("info", "playlist")
            ShareReporter.reportShow(lanvoTixTransmit)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.b9 -> NavigationHelper.openSettings(W0())
            // With login enabled, the like state lives on the account. With login disabled, it is
            // a local bookmark row.
            R.id.nb -> {
                if (AccountManager.isLoginEnabled()) {
                    if (AccountManager.isLoggedIn()) {
                        val dataSource = PlaylistDataSource
                        val likeCallback = object : PlaylistDataSource.LikeCallback() {}
                        // Until playlist info is loaded, a like tap is consumed and does nothing.
                        if (PlaylistDataSource.playlistInfo == null) {
                            return true
                        }
                        dataSource.beforeLike()
                        GlobalScope.launch(Dispatchers.IO, block = PlaylistLikeTask(dataSource, likeCallback))
                        return true
                    }
                    AccountManager.startLogin(hostActivity, LanvoTixTransmitManager.createLoginTransmit("playlist"))
                    return true
                }

                // The local bookmark toggle acts only while loadingFlag is true; P0 resets it to
                // false.
                val flag = loadingFlag
                if (flag == null || !flag.get()) {
                    return true
                }
                val manager = playlistRepository ?: return true
                val info = currentInfo
                val disposable: kn.c
                // Loaded info with no stored row saves a bookmark. An existing row is deleted, and
                // localPlaylist is cleared in the finally step whether the delete succeeds or
                // fails.
                if (info != null && localPlaylist == null) {
                    val playlistInfo = info as cr.b
                    disposable = hn.t_2.a(Callable { manager.savePlaylist(playlistInfo) })
                            .b(go.a.c)
                            .a(jn.a.a())
                            .a({ _: Long? -> }, { e: Throwable -> onError(e) })
                } else {
                    val entity = localPlaylist
                    if (entity != null) {
                        val currentManager = playlistRepository!!
                        val uid = entity.uid
                        val single = hn.t_2.a(Callable { currentManager.deletePlaylist(uid) })
                                .b(go.a.c)
                                .a(jn.a.a())
                        val onFinally = mn.a { localPlaylist = null }
                        on.b.a(onFinally, "onFinally is null")
                        disposable = wn.b(single, onFinally)
                                .a({ _: Int? -> }, { e: Throwable -> onError(e) })
                    } else {
                        disposable = km.b.a()
                    }
                }
                // Tracking the disposable lets P0 cancel a pending save or delete.
                disposables!!.b(disposable)
            }

            R.id.ne -> ViewUtils.copyToClipboard(W0(), url)
            R.id.nh -> {
                val transmit = LanvoTixTransmitManager.createTransmit("playlist")
                transmit.addParam("info", "playlist")
                ShareHelper.share(name, url, transmit)
            }

            else -> return false
        }
        return true
    }

    /**
     * If the base class does not handle the error, it is always shown here, and the error is
     * reported as handled.
     */
    override fun onError(exception: Throwable?): Boolean {
        if (super.onError(exception)) {
            return true
        }
        val errorId: Int
        errorId = if (exception is xq.c) R.string.ro else R.string.ky
        showError(exception, UserAction.REQUESTED_PLAYLIST, NavigationHelper.getServiceName(serviceId), url, errorId)
        return true
    }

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
    override fun b(savedInstanceState: Bundle?) {
        super.b(savedInstanceState)
        disposables = kn.b()
        loadingFlag = AtomicBoolean(false)
        playlistRepository = RemotePlaylistManager(
                DatabaseHolder.getInstance(W0()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoListAdapter.triggerCta = true
        if (AccountManager.isLoginEnabled()) {
            // A reload happens only when the login state differs from the value held in
            // useNewLayout, so repeated identical notifications are ignored.
            AccountManager.observeLoginState(this, object : j0_2<Any?> {
                override fun c(value: Any?) {
                    val newValue = value as Boolean
                    if (useNewLayout != newValue) {
                        useNewLayout = newValue
                        startLoading(true)
                    }
                }
            })
        }
    }

    /**
     * Stops in-flight work and unregisters from PlayStateDispatcher, so play-state callbacks no
     * longer reach this view.
     */
    override fun P0() {
        P = true
        loadingFlag?.set(false)
        disposables?.a()
        loadTask?.cancel()
        loadTask = null

        // mark current fragment is not alive
        val name = PlaylistFragment::class.java.name
        if (PlayStateDispatcher.listeners.containsKey(name)) {
            PlayStateDispatcher.listeners.remove(name)
        }
    }

    /**
     * After this, disposables and playlistRepository are null, so paths that dereference them with
     * !! must not run.
     */
    override fun N0() {
        super.N0()
        disposables?.dispose()

        disposables = null
        playlistRepository = null

        localPlaylist = null
        loadingFlag = null
    }

    // ///////////////////////////////
    // Header
    // ///////////////////////////////

    override fun getListHeader(): View {
        // headerView is assigned inside also, before the lookups below, which all read it.
        headerTitle = hostActivity.layoutInflater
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
        descriptionView!!.text = d3.c().a(descriptionView!!.getText())
        // PopupSwitch-controlled views use INVISIBLE and keep their space. Background-play views
        // use GONE and collapse.
        headerView!!.findViewById<View>(R.id.bq).setVisibility(
                if (PopupSwitch.isEnabled()) View.VISIBLE else View.INVISIBLE)
        backgroundButton!!.setVisibility(
                if (PopupSwitch.isEnabled()) View.VISIBLE else View.INVISIBLE)
        val info = headerView!!.findViewById<View>(R.id.bp)
        if (BackgroundPlayConfig.getInstance().isBackgroundPlayEnabled()) {
            BackgroundPlayReporter.getInstance().reportShow("video_play_list")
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

    override fun setTitle(title: String?) {
        super.setTitle(title)
        headerTitle!!.text = title
    }

    override fun showLoading() {
        super.showLoading()
        ViewUtils.animateView(headerView, false, 200)
        ViewUtils.animateView(itemsList, false, 100)
        ImageLoader.cancel(uploaderAvatar)
        ViewUtils.animateView(uploaderLayout, false, 200)
    }

    override fun getPageName(): String {
        return "playlist"
    }

    override fun loadResult(forceLoad: Boolean): hn.t_2<cr.b> {
        val url = this.url
        // The parser is fetched once and cached in PlaylistDataSource. A null result is fetched
        // again on the next call.
        if (PlaylistDataSource.parser == null) {
            PlaylistDataSource.parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
        }
        return hn.t_2.a(PlaylistInfoSubscribe(url))
    }

    override fun loadMoreItems(): hn.t_2<tq.f.a> {
        val url = this.url
        if (PlaylistDataSource.parser == null) {
            PlaylistDataSource.parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
        }
        return hn.t_2.a(PlaylistNextPageSubscribe(url))
    }


    private fun showWatchLaterLogin(item: IVideoItem) {
        val loginVerify = LoginVerify()
        loginVerify.setParamsProvider {
            val lanvoTixTransmit = LanvoTixTransmitManager.createTransmit("playlist")
            lanvoTixTransmit.setFrom("update_watch_later")
            val bundle = Bundle()
            bundle.putSerializable("data_buried_point_params", lanvoTixTransmit)
            bundle
        }
        loginVerify.setCallback {
            // The watch-later request runs only when the callback value is false.
            if (!it) {
                super.showLoading()
                if (item.isWatchLater) {
                    WatchLaterManager.removeWatchLater(item) { result ->
                        super.hideLoading()
                        Toast.makeText(App.context,
                                getString(if (result) R.string.a1i else R.string.a1h,
                                        b(R.string.a1k)),
                                Toast.LENGTH_LONG).show()
                    }
                } else {
                    WatchLaterManager.addWatchLater(item) { result ->
                        super.hideLoading()
                        Toast.makeText(App.context,
                                getString(if (result) R.string.a1_ else R.string.a19,
                                        b(R.string.a1k)),
                                Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        loginVerify.verify(this)
    }

    override fun showStreamDialog(infoItem: rr.f) {
        val ctx = t0()
        val activity = p0()
        // Position in filteredItems is used as the index into playlistInfo.videoList, so both
        // lists must keep the same order. indexOf gives -1 for an absent item, and the bounds
        // check below then leaves videoItem null.
        val type = infoListAdapter.filteredItems.indexOf(infoItem)
        var videoItem: IVideoItem? = null
        val playlist = PlaylistDataSource.playlistInfo
        if (playlist != null) {
            val videoList = playlist.videoList
            if (videoList != null && type >= 0 && videoList.size > type) {
                videoItem = videoList[type]
            }
        }

        if (ctx != null && ctx.resources != null && activity != null) {
            // StreamDialogEntry values are shared objects whose customAction persists between
            // dialogs, so they are reset before this dialog assigns its own actions.
            StreamDialogEntry.reset()
            val actions: MutableList<StreamDialogEntry> = arrayListOf()

            // Enqueue appears only when a player already exists.
            if (PlayerHolder.getPlayer() != null)
                actions.add(StreamDialogEntry.enqueue)

            if (BackgroundPlayConfig.getInstance().isBackgroundPlayEnabled()) {
                BackgroundPlayReporter.getInstance().reportShow("video_play_list")
                // Audio streams never get the popup entry.
                if (PopupSwitch.isEnabled() && infoItem.streamType != rr.i.AUDIO_STREAM) actions.addAll(Arrays.asList(
                        StreamDialogEntry.start_here_on_background,
                        StreamDialogEntry.start_here_on_popup,
                        StreamDialogEntry.append_playlist))
                else actions.addAll(Arrays.asList(StreamDialogEntry.start_here_on_background,
                        StreamDialogEntry.append_playlist))

            } else if (PopupSwitch.isEnabled() && infoItem.streamType != rr.i.AUDIO_STREAM) {
                actions.addAll(Arrays.asList(StreamDialogEntry.start_here_on_popup, StreamDialogEntry.append_playlist))
            } else {
                actions.addAll(Arrays.asList(StreamDialogEntry.append_playlist))
            }

            // Watch-later is offered when logged out, where the tap goes through login first, or
            // when all three fields for the pending add or remove request are non-empty.
            if (videoItem != null && AccountManager.isLoginEnabled() &&
                    (!AccountManager.isLoggedIn() || !(if (videoItem.isWatchLater)
                        TextUtils.isEmpty(videoItem.removeWatchLaterUrl) ||
                                TextUtils.isEmpty(videoItem.removeWatchLaterTrackingParams) ||
                                TextUtils.isEmpty(videoItem.removeWatchLaterEndPoint)
                    else TextUtils.isEmpty(videoItem.watchLaterUrl) ||
                            TextUtils.isEmpty(videoItem.watchLaterTrackingParams) ||
                            TextUtils.isEmpty(videoItem.watchLaterEndPoint)))) {
                val item = videoItem
                val act = StreamDialogEntry.append_watch_later
                if (videoItem.isWatchLater) {
                    StreamDialogEntry.remove_watch_later.customAction = { _, _, _ -> showWatchLaterLogin(item) }
                    actions.add(StreamDialogEntry.remove_watch_later)
                } else {
                    act.customAction = { _, _, _ -> showWatchLaterLogin(item) }
                    actions.add(act)
                }
            }
            if (ShareConfig.getInstance().isOpen() && videoItem != null) {
                val bt = LanvoTixTransmitManager.createTransmit("playlist")
                bt.addParam("info", if (videoItem.isLive) "live" else "video")
                val item = videoItem
                StreamDialogEntry.share.customAction = { _, _, transmit ->
                    ShareHelper.share(item.title, item.url, transmit)
                }
                ShareReporter.reportShow(bt)
                actions.add(StreamDialogEntry.share)
            }
            //判断是否属于播放列表
            var isBelongPlaylist = false
            if (videoItem != null) {
                // A "DELETE" option marks the video as removable from this playlist; only then is
                // the delete entry offered.
                for (option: IVideoItemOption in videoItem.optionList) {
                    if ("DELETE" == option.getType()) {
                        isBelongPlaylist = true
                        break
                    }
                }
            }
            if (isBelongPlaylist) {
                val item = videoItem!!
                StreamDialogEntry.delete.customAction = { _, _, _ ->
                    super.showLoading()
                    val compositeDisposable = disposables
                    val playlistUrl = item.playlistUrl
                    val playlistTrackingParams = item.playlistTrackingParams
                    val playlistEndPoint = item.playlistEndPoint
                    if (PlaylistDataSource.parser == null) {
                        PlaylistDataSource.parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
                    }
                    val restrictedModeKey = currentApplication
                            .getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled)
                    val restrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication)
                            .getBoolean(restrictedModeKey, true)
                    val cookiesKey = currentApplication
                            .getString(com.ixvonex.extractor.host.nongp.R.string.recaptcha_cookies_key)
                    val cookies = PreferenceManager.getDefaultSharedPreferences(currentApplication)
                            .getString(cookiesKey, "") ?: ""
                    val single = hn.t_2.a(PlaylistRemoveVideoSubscribe(playlistUrl, playlistTrackingParams,
                            playlistEndPoint, restrictedMode, cookies))
                    compositeDisposable!!.b(single
                            .b(go.a.c)
                            .a(jn.a.a())
                            .a({ _ ->
                                super.hideLoading()
                                // Removes the index captured when the dialog opened from both
                                // videoList and filteredItems, so the two lists stay aligned for
                                // later lookups by position.
                                PlaylistDataSource.playlistInfo!!.videoList.removeAt(type)
                                infoListAdapter.filteredItems.removeAt(type)
                                infoListAdapter.a_4.b()
                            }, { _ ->
                                super.hideLoading()
                            }))
                }
                actions.add(StreamDialogEntry.delete)
            }
            StreamDialogEntry.enabledEntries = actions.toTypedArray()
            StreamDialogEntry.start_here_on_background.customAction = { _, clickedItem, _ ->
                val lanvoTixTransmit = LanvoTixTransmitManager.createTransmit("playlist")
                lanvoTixTransmit.addParam("scene", "video_play_list")
                NavigationHelper.playOnBackgroundPlayer(ctx,
                        buildPlayQueue(Math.max(infoListAdapter.filteredItems.indexOf(clickedItem), 0)), true,
                        lanvoTixTransmit)
            }
            val lanvoTixTransmit = LanvoTixTransmitManager.createTransmit("playlist")
            lanvoTixTransmit.addParam("scene", "video_play_list")
            val ac = StreamDialogEntry.getCommands(ctx)
            val btKeep = lanvoTixTransmit
            val actionListener: DialogInterface.OnClickListener =
                    DialogInterface.OnClickListener { _, index ->
                        StreamDialogEntry.clickOn(
                                index, this, infoItem, btKeep)
                    }

            val info: rr.f = infoItem
            val title = info.name
            val uploader = info.uploaderName
            val headerView = View.inflate(activity, R.layout.b5, null)
            headerView.isSelected = true
            headerView.findViewById<TextView>(R.id.ju).text = title
            val uploaderTextView = headerView.findViewById<TextView>(R.id.jj)
            if (uploader != null) {
                uploaderTextView.text = uploader
                uploaderTextView.visibility = View.VISIBLE
            } else {
                uploaderTextView.visibility = View.GONE
            }

            AlertDialog.Builder(activity)
                    .setCustomTitle(headerView)
                    .setItems(ac, actionListener)
                    .setOnDismissListener(StreamDialogDismissListener.INSTANCE)
                    .create()
                    .show()
        }
    }

    fun updateLikeItem() {
        if (likeMenuItem == null || hostActivity == null) {
            return
        }
        var iconId: Int
        var resId: Int
        val b1 = localPlaylist
        iconId = if (b1 == null) {
            R.attr.mc
        } else {
            R.attr.md
        }
        val b2 = localPlaylist
        resId = if (b2 == null) {
            R.string.c8
        } else {
            R.string.a0e
        }
        // When logged in and info is loaded, the account's isLike overrides the local-bookmark
        // state chosen above.
        if (AccountManager.isLoginEnabled() && AccountManager.isLoggedIn() && PlaylistDataSource.playlistInfo != null) {
            val isLike = PlaylistDataSource.playlistInfo!!.isLike
            iconId = if (isLike) R.attr.md else R.attr.mc
            resId = if (isLike) R.string.a0e else R.string.c8
        }
        likeMenuItem!!.setIcon(ViewUtils.getIconFromAttr(hostActivity, iconId))
        likeMenuItem!!.setTitle(resId)
    }
}
