/*
 * Shows the comments of one comment thread from a notification: a header view for that comment
 * sits above a list that the base MvvmFragment drives through a NotificationCommentsViewModel. The
 * five saved string fields are set by newInstance and kept across recreation by Icepick, and
 * createViewModel turns them into CommentArgs for the view model. In onViewCreated the fragment
 * takes the existing binding, inflates and attaches the header, and re-adds it to every new
 * SectionAdapter after a rebind. The view model's uiEvents and navigation streams go to observers,
 * and the companion's handleEvent turns each CommentViewEvent into a dialog, a channel or video
 * screen, or a fragment transaction.
 */
package org.schabi.newpipe.comment.notification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.util.lifecycle.AutoClearedValue
import comment.fragment.CommentFragmentFactory
import app.databinding4.LoadingRefreshBinding as FragmentNotificationCommentsBinding
import app.databinding4.VideoDetailsBinding as ListNotificationCommentsHeaderBinding
import app.comment.adapter.ConfirmDialogBuilder
import app.comment.delete.CommentsFragmentObserver
import app.comment.delete.CommentsRefreshAction
import org.schabi.newpipe.extractor.ServiceList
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
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import app.databinding.base.ImageViewTag.attachToParent
import com.ixvonex.extractor.base.ytb.model.ICommentItem

class NotificationCommentsFragment : MvvmFragment(), ContentHost {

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

    /**
     * Holds the adapter that already got the header, so onBound adds the header only once to each
     * adapter instance.
     */
    private var lastAdapter: SectionAdapter? = null

    /**
     * The trailing block calls unbind() on the binding when AutoClearedValue clears it.
     */
    private var binding: FragmentNotificationCommentsBinding by AutoClearedValue(
        FragmentNotificationCommentsBinding::class, this, true
    ) {
        unbind()
    }
    private var headerBinding: ListNotificationCommentsHeaderBinding by AutoClearedValue(
        ListNotificationCommentsHeaderBinding::class, this, true
    ) {
        unbind()
    }

    /**
     * Created on first use with requireContext() and kept for the fragment's whole life, so the
     * same instance outlives each view; onDestroyView detaches it because a layout manager can
     * belong to only one RecyclerView at a time.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }

    private val commentAdapter by lazy { ConfirmDialogBuilder(this) }

    /**
     * Holds at most one open delete-confirm dialog, so it can be dismissed when a new one opens or
     * when the view is destroyed.
     */
    private var currentDialog: Dialog? = null

    /**
     * For example, url "u" with videoId null gives CommentArgs("u", "", …), because each null
     * field becomes an empty string.
     */
    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(NotificationCommentsViewModel::class.java).also {
            it.commentArgs = CommentFragmentFactory.CommentArgs(
                url.orEmpty(),
                videoId.orEmpty(),
                commentId.orEmpty(),
                commentUrl.orEmpty(),
                commentTrackingParams.orEmpty()
            )
        }
    }

    /**
     * The dialog is dismissed and the layout manager detached before super, while the binding is
     * still set.
     */
    override fun onDestroyView() {
        currentDialog?.dismiss()
        currentDialog = null
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override val layoutId = R.layout.co

    fun title() = getString(R.string.dr)

    override fun getEmptyStateId() = 18

    override fun getLayoutConfig() = BindingAdapters.createLayoutConfig(this)

    override fun getNoNetworkStateId() = 12

    override val fragmentManager2: androidx.fragment.app.FragmentManager? = null

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun onPostCreate() {

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManager

    override val layoutIds = intArrayOf(R.layout.f0)

    override fun getRefreshStateId() = 15

    override fun getErrorStateId() = 19

    override fun getLoadingStateId() = 11

    override fun getBindingVariableId() = 33

    override fun getFragmentInfo(): Pair<Class<out androidx.fragment.app.Fragment>, Bundle>? = null

    /**
     * Restoring before super.onCreate puts the saved fields back before the base class's onCreate
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Icepick.restoreInstanceState(this, savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    /**
     * executeBindings() runs first, then getBinding reads the binding already attached to the
     * view; the !! throws if the view has none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
        binding = DataBindingUtil.getBinding<FragmentNotificationCommentsBinding>(view)!!
        binding.recyclerView.run {
            layoutManager = this@NotificationCommentsFragment.layoutManager
            // The header is inflated with attachToRoot false and then added by attachToParent, so
            // it does not become a plain child of the recycler view.
            headerBinding = ListNotificationCommentsHeaderBinding.inflate(
                LayoutInflater.from(context), this, false
            )
            attachToParent(headerBinding.root, this)
            headerBinding.run {
                // The header shares headerState with the view model; setting lifecycleOwner lets
                // its LiveData-backed bindings update while the view lives.
                val headerState = (getViewModel() as NotificationCommentsViewModel).headerState
                lifecycleOwner = viewLifecycleOwner
                setViewModel(headerState)
                // The click does nothing while commentData holds no value.
                repliesLayout.setOnClickListener {
                    // the reply area opens the comment's replies
                    headerState.commentData.value?.let { headerState.listener.onCommentDelete(it.item) }
                }
                dateView.setOnClickListener {
                    headerState.listener.onRefresh()
                }
                // This visibility reflects only the value present when the view is created; later
                // values go to CommentBindingObserver.
                comment.root.visibility = if (headerState.commentData.value == null) {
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
                // Skips work when the rebind runs after the fragment's view is gone.
                if (this@NotificationCommentsFragment.view == null) {
                    return
                }
                // A null adapter, or one that is not a SectionAdapter, gets no header.
                val adapter = this@NotificationCommentsFragment.binding.recyclerView.adapter
                    as? SectionAdapter ?: return
                // For example, the first bind with adapter A adds the header to A; a rebind that
                // keeps A adds nothing; a later adapter B gets the header once.
                if (lastAdapter != adapter) {
                    lastAdapter = adapter
                    adapter.addHeaderView(headerBinding.root)
                }
            }
        })
        (getViewModel() as NotificationCommentsViewModel).run {
            // Both streams are wrapped in EventObserver and observed with the view lifecycle, so
            // the observers are removed when the view is destroyed.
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
     * The login screen is started only when isUserLoggedIn() returns false; otherwise it just
     * returns true.
     */
    fun ensureLoggedIn(): Boolean {
        (getViewModel() as NotificationCommentsViewModel).run {
            if (canPostComment()) {
                return false
            }
            if (!isUserLoggedIn()) {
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
        /**
         * The values go straight into fields rather than an arguments Bundle, so they survive
         * recreation only through the Icepick save and restore.
         */
        @JvmStatic
        fun newInstance(params: CommentFragmentFactory.CommentArgs) =
            NotificationCommentsFragment().apply {
                url = params.videoUrl
                videoId = params.videoId
                commentId = params.commentId
                commentUrl = params.commentUrl
                commentTrackingParams = params.commentTrackingParams
            }

        /**
         * Each branch reads what it needs from the fragment and returns early when a required
         * value such as url is missing.
         */
        fun handleEvent(
            fragment: NotificationCommentsFragment,
            event: CommentViewEvent
        ) {
            when (event) {
                is CommentViewEvent.ReplyToComment -> {
                    val comment = event.comment
                    val replyTo: ICommentItem? = event.replyTo
                    fragment.view ?: return
                    val videoUrl = fragment.url ?: return
                    // Each reply value is taken from replyTo when present and non-null, field by
                    // field; for example, a replyTo whose replyUrl is null still yields
                    // comment.replyUrl.
                    val replyUrl = replyTo?.replyUrl ?: comment.replyUrl
                    val replyReplyParams = replyTo?.replyReplyParams ?: comment.replyReplyParams
                    val replyTrackingParams =
                        replyTo?.replyTrackingParams ?: comment.replyTrackingParams
                    // The login check comes after the reply values are gathered but before any
                    // dialog is built, so no dialog opens unless posting is allowed.
                    if (fragment.ensureLoggedIn()) {
                        return
                    }
                    // The channel name and id are passed only when replying to someone else's
                    // comment; for a top-level reply or one's own comment both are null.
                    AddCommentDialog.newInstance(
                        videoUrl,
                        comment.id,
                        replyTo?.takeIf { !it.isMyComment }?.channelName,
                        replyTo?.takeIf { !it.isMyComment }?.channelId,
                        replyUrl,
                        replyReplyParams,
                        replyTrackingParams,
                        true
                    ).show(fragment.childFragmentManager, null)
                }
                is CommentViewEvent.EditComment -> {
                    val videoUrl = fragment.url ?: return
                    EditCommentDialog.newInstance(
                        videoUrl, event.item, event.content, event.shouldFocus, true
                    ).show(fragment.childFragmentManager, null)
                }
                is CommentViewEvent.ShowAvatar -> {
                    val item = event.item
                    // An empty channelUrl does nothing.
                    if (item.channelUrl.isNotEmpty()) {
                        ChannelOpener.openChannel(
                            fragment.requireActivity().supportFragmentManager,
                            ServiceList.YouTube.serviceId, item.channelUrl, item.channelName
                        )
                    }
                }
                is CommentViewEvent.OpenComments -> {
                    val videoUrl = event.videoUrl
                    val item = event.item
                    val isReply = event.isReply
                    val text = event.infoText
                    val thumbnail = event.infoThumbnail
                    // Swaps the replies fragment into this fragment's own container id and adds
                    // the swap to the back stack, so Back returns here.
                    fragment.parentFragmentManager.beginTransaction().apply {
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
                    }.commit()
                }
                is CommentViewEvent.ShowHeaderInfo -> {
                    ChannelOpener.openVideo(
                        fragment.requireActivity().supportFragmentManager,
                        ServiceList.YouTube.serviceId, event.videoUrl, "",
                        LanvoTixTransmitManager.createTransmit("notification_comments")
                    )
                }
                is CommentViewEvent.DeleteComment -> {
                    // The earlier dialog is closed first, so only one confirm dialog stays open,
                    // and the new one is stored so onDestroyView can dismiss it.
                    fragment.currentDialog?.dismiss()
                    fragment.currentDialog = fragment.commentAdapter.showConfirmDialog(event.action)
                }
                is CommentViewEvent.NoOp -> {
                    // The result is ignored; the call is only for its side effect of starting the
                    // login screen when the user is not logged in.
                    fragment.ensureLoggedIn()
                }
            }
        }
    }
}
