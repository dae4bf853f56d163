package org.schabi.newpipe.comment.notification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.util.lifecycle.AutoClearedValue
import comment.fragment.CommentFragmentFactory
import comments.OnLoadListener
import databinding.FragmentNotificationCommentsBinding
import databinding.ListNotificationCommentsHeaderBinding
import app.comment.adapter.ConfirmDialogBuilder
import app.comment.delete.CommentsFragmentObserver
import app.comment.delete.CommentsRefreshAction
import extractor.ServiceList
import free.pure.youtube.advanced.tuber.R
import app.comment.header.CommentBindingObserver
import app.ytb.ContentHost
import icepick.Icepick
import icepick.State
import listing.SectionAdapter
import app.login2.LoginService
import app.base.MvvmFragment
import navigation.ChannelOpener
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.edit.EditCommentDialog
import recycler.addHeaderView
import screen.defaultLayoutConfig
import views.attachToParent

class NotificationCommentsFragment : MvvmFragment(), ContentHost, OnLoadListener {

    @State
    @JvmField
    var url: String? = null

    @State
    @JvmField
    var videoId: String? = null

    @State
    @JvmField
    var commentId: String? = null

    @State
    @JvmField
    var commentUrl: String? = null

    @State
    @JvmField
    var commentTrackingParams: String? = null

    private var lastAdapter: SectionAdapter? = null

    private var binding: FragmentNotificationCommentsBinding by AutoClearedValue(
        FragmentNotificationCommentsBinding::class, this, true
    ) {
        Q()
    }
    private var headerBinding: ListNotificationCommentsHeaderBinding by AutoClearedValue(
        ListNotificationCommentsHeaderBinding::class, this, true
    ) {
        Q()
    }

    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val commentAdapter by lazy { ConfirmDialogBuilder(this) }

    private var currentDialog: Dialog? = null

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(NotificationCommentsViewModel::class.java).also {
            // Any @State field still null becomes an empty string here, so CommentArgs always
            // receives five non-null values.
            it.commentInfo = CommentFragmentFactory.CommentArgs(
                url.orEmpty(),
                videoId.orEmpty(),
                commentId.orEmpty(),
                commentUrl.orEmpty(),
                commentTrackingParams.orEmpty()
            )
        }
    }

    override fun P0() {
        // Dismissing the tracked dialog and clearing the reference means a dialog never outlives
        // this call, and no stale reference is kept.
        currentDialog?.dismiss()
        currentDialog = null
        super.P0()
    }

    override fun layoutId() = R.layout.co

    override fun title() = getString(R.string.dr)

    override fun viewModelVariableId() = 18

    override fun layoutConfig() = defaultLayoutConfig(this)

    override fun headerVariableId() = 12

    override fun pageFragmentManager() = null

    override fun itemDecoration() = null

    override fun onPostCreate() {

    }

    override fun recyclerLayoutManager(): RecyclerView.LayoutManager = layoutManager

    override fun extraLayoutIds() = intArrayOf(R.layout.f0)

    override fun adapterVariableId() = 15

    override fun refreshVariableId() = 19

    override fun emptyViewVariableId() = 11

    override fun hasFixedSizeVariableId() = 33

    override fun contentFragment() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Icepick fills the @State fields before super.onCreate, so anything the base class does
        // during creation sees the saved url and ids rather than nulls.
        Icepick.restoreInstanceState(this, savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
        // The !! throws if the view has no data binding attached, so this depends on
        // executeBindings() having run against this view first.
        binding = DataBindingUtil.getBinding<FragmentNotificationCommentsBinding>(view)!!
        binding.recyclerView.run {
            layoutManager = this@NotificationCommentsFragment.layoutManager
            headerBinding = ListNotificationCommentsHeaderBinding.inflate(
                LayoutInflater.from(context), this, false
            )
            attachToParent(headerBinding.root, this)
            headerBinding.run {
                val headerState = viewModel<NotificationCommentsViewModel>().headerState
                lifecycleOwner = viewLifecycleOwner
                viewModel = headerState
                repliesLayout.setOnClickListener {
                    headerState.replies()
                }
                dateView.setOnClickListener {
                    headerState.info()
                }
                // This sets the initial visibility from the current value: an empty comment hides
                // the block before the observer below delivers anything.
                vComment.root.visibility = if (headerState.commentData.value == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                headerState.commentData.observe(
                    viewLifecycleOwner,
                    CommentBindingObserver(this)
                )
            }
        }
        // Adds the header once to each new adapter the recycler view gets after a rebind
        binding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
            override fun onBound(binding: ViewDataBinding) {
                // Rebinds can arrive after the view is torn down; returning early avoids touching
                // the auto-cleared bindings at that point.
                if (this@NotificationCommentsFragment.view == null) {
                    return
                }
                val adapter = this@NotificationCommentsFragment.binding.recyclerView.adapter
                    as? SectionAdapter ?: return
                // Comparing with the last adapter means the header is added once per adapter
                // instance. Repeated rebinds with the same adapter would otherwise add it again.
                if (lastAdapter != adapter) {
                    lastAdapter = adapter
                    addHeaderView(
                        adapter,
                        headerBinding.root
                    )
                }
            }
        })
        viewModel<NotificationCommentsViewModel>().run {
            uiEvents.observe(
                viewLifecycleOwner,
                EventObserver(CommentsFragmentObserver(this@NotificationCommentsFragment))
            )
            navigation.observe(
                viewLifecycleOwner,
                EventObserver(CommentsRefreshAction(this@NotificationCommentsFragment))
            )
        }
    }

    /**
     * Returns true when the caller must stop, and false only when canPostComment() allows posting.
     * The login screen is started only when isUserLoggedIn() returns true; otherwise it just
     * returns true.
     */
    fun ensureLoggedIn(): Boolean {
        viewModel<NotificationCommentsViewModel>().run {
            if (canPostComment()) {
                return false
            }
            if (isUserLoggedIn()) {
                LoginService.start(
                    requireActivity(),
                    LanvoTixTransmitManager.createBundle("comments")
                )
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
    }

    companion object {
        @JvmStatic
        fun newInstance(params: CommentFragmentFactory.CommentArgs) =
            NotificationCommentsFragment().apply {
                url = params.videoUrl
                videoId = params.videoId
                commentId = params.commentId
                commentUrl = params.commentUrl
                commentTrackingParams = params.commentTrackingParams
            }

        fun handleEvent(
            fragment: NotificationCommentsFragment,
            event: NotificationCommentsViewModel.CommentViewEvent
        ) {
            when (event) {
                is NotificationCommentsViewModel.CommentViewEvent.Reply -> {
                    val (comment, replyTo) = event
                    // Dialogs are shown on childFragmentManager, so a fragment without a view gets
                    // no reply dialog.
                    fragment.view ?: return
                    val videoUrl = fragment.url ?: return
                    // Reply targets come from replyTo when it is present, and fall back to the
                    // top-level comment otherwise. Each of the three values falls back on its own.
                    val replyUrl = replyTo?.replyUrl ?: comment.replyUrl
                    val replyReplyParams = replyTo?.replyReplyParams ?: comment.replyReplyParams
                    val replyTrackingParams =
                        replyTo?.replyTrackingParams ?: comment.replyTrackingParams
                    // This check comes after the values are read, but the dialog is shown only
                    // when ensureLoggedIn() returns false.
                    if (fragment.ensureLoggedIn()) {
                        return
                    }
                    // Channel name and id are passed only when replying to someone else's comment;
                    // replying to one's own comment, or to the top-level comment, passes null for
                    // both.
                    AddCommentDialog.newInstance(
                        videoUrl,
                        comment.id,
                        replyTo?.takeIf { !it.isMyComment() }?.channelName,
                        replyTo?.takeIf { !it.isMyComment() }?.channelId,
                        replyUrl,
                        replyReplyParams,
                        replyTrackingParams,
                        true
                    ).show(fragment.childFragmentManager, null)
                }
                is NotificationCommentsViewModel.CommentViewEvent.Edit -> {
                    // Without a video url there is nothing to edit against, so the event is
                    // dropped.
                    val videoUrl = fragment.url ?: return
                    EditCommentDialog.newInstance(
                        videoUrl, event.item, event.content, event.shouldFocus, true
                    ).show(fragment.childFragmentManager, null)
                }
                is NotificationCommentsViewModel.CommentViewEvent.OpenChannel -> {
                    val (item) = event
                    // An empty channel url opens nothing.
                    if (item.channelUrl.isNotEmpty()) {
                        ChannelOpener.openChannel(
                            fragment.requireActivity().supportFragmentManager,
                            ServiceList.YouTube.serviceId, item.channelUrl, item.channelName
                        )
                    }
                }
                is NotificationCommentsViewModel.CommentViewEvent.OpenReplies -> {
                    val (videoUrl, item, isReply, text, thumbnail) = event
                    // Replaces this fragment in its own container (fragment.id). The back stack
                    // entry lets back return to this list.
                    fragment.parentFragmentManager.commit {
                        replace(
                            fragment.id, NotificationRepliesFragment.newInstance(
                                videoUrl,
                                item,
                                thumbnail,
                                text,
                                isReply
                            )
                        )
                        addToBackStack(null)
                    }
                }
                is NotificationCommentsViewModel.CommentViewEvent.OpenVideo -> {
                    ChannelOpener.openVideo(
                        fragment.requireActivity().supportFragmentManager,
                        ServiceList.YouTube.serviceId, event.videoUrl, "",
                        LanvoTixTransmitManager.createTransmit("notification_comments")
                    )
                }
                is NotificationCommentsViewModel.CommentViewEvent.ShowDialog -> {
                    // Only one dialog is tracked at a time: the previous one is dismissed before
                    // the new one is stored, so P0 can close whichever is current.
                    fragment.currentDialog?.dismiss()
                    fragment.currentDialog = fragment.commentAdapter.show(event.action)
                }
                is NotificationCommentsViewModel.CommentViewEvent.EnsureLogin -> {
                    // The result is ignored here; this event only triggers the login prompt when
                    // it applies.
                    fragment.ensureLoggedIn()
                }
            }
        }
    }
}
