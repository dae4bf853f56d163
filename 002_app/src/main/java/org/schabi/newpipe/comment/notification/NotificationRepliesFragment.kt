/*
 * Shows the replies to one comment opened from the notification comments page, with that comment
 * drawn as a header above the list. newInstance copies the comment into @State fields, which
 * Icepick saves and restores across recreation. onCreate restores them and builds the header item
 * from them, and createViewModel passes the URL, comment id and flags to
 * NotificationRepliesViewModel. onViewCreated inflates the header and adds it once the list
 * adapter is bound, then observes the view model's action events. handleEvent turns each event
 * into a dialog, a channel page or a login prompt.
 */
package org.schabi.newpipe.comment.notification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.CommentTracker
import app.base.MvvmFragment
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import com.ixvonex.util.lifecycle.AutoClearedValue
import app.layout.LayoutConfig
import app.comment.adapter.ConfirmDialogBuilder
import app.databinding4.LoadingRefreshBinding as FragmentNotificationCommentsBinding
import app.databinding4.ListItemBinding as ListNotificationRepliesHeaderBinding
import free.pure.youtube.advanced.tuber.R
import app.comment.header.CommentItem2
import app.ytb.ContentHost
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import icepick.Icepick
import icepick.State
import listing.SectionAdapter
import logging.Logger
import app.login2.LoginService
import navigation.ChannelOpener
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.edit.EditCommentDialog
import org.schabi.newpipe.extractor.ServiceList
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import lanvotix.LanvoTixTransmitManager as TransmitManager
import app.lifecycle2.showToast
import app.databinding.base.ImageViewTag.attachToParent

class NotificationRepliesFragment : MvvmFragment(), ContentHost {

    /**
     * Video URL of the comment. It is passed to the view model as videoUrl and is required by the
     * edit and reply dialogs; while it is null, edit and reply events do nothing.
     */
    @State
    @JvmField
    var url: String? = null

    @State
    @JvmField
    var commentId: String? = null

    @State
    @JvmField
    var avatarUrl: String? = null

    @State
    @JvmField
    var channelName: String? = null

    @State
    @JvmField
    var publishAt: String? = null

    @State
    @JvmField
    var content: String? = null

    @State
    @JvmField
    var likeCount: String? = null

    @State
    @JvmField
    var likeSelected: Boolean = false

    @State
    @JvmField
    var dislikeSelected: Boolean = false

    /**
     * Decides reply mode in createViewModel: null, "" or "0" turn it off, while "3" turns it on.
     */
    @State
    @JvmField
    var replyCount: String? = null

    /**
     * This field and the two below are fallbacks, used by ShowReplies when the event's item is
     * null or has null values.
     */
    @State
    @JvmField
    var replyUrl: String? = null

    @State
    @JvmField
    var replyReplyParams: String? = null

    @State
    @JvmField
    var replyTrackingParams: String? = null

    /**
     * Passed to the view model as needsHeaderAdd.
     */
    @State
    @JvmField
    var showInput: Boolean = false

    /**
     * Set in newInstance from the logged-in user's info and passed on as isSignedIn; a reply
     * attempt without it shows a toast instead of the editor.
     */
    @State
    @JvmField
    var hasChannel: Boolean = false

    @State
    @JvmField
    var headerThumbnail: String? = null

    @State
    @JvmField
    var headerText: String? = null

    /**
     * Adapter that already holds the header view, kept so that repeated rebinds do not add the
     * header twice to the same adapter.
     */
    private var headerAdapter: SectionAdapter? = null

    /**
     * The lambda unbinds the binding when the value is cleared; headerBinding below is handled the
     * same way.
     */
    private var binding by AutoClearedValue(FragmentNotificationCommentsBinding::class, this, true) { unbind() }

    private var headerBinding by AutoClearedValue(ListNotificationRepliesHeaderBinding::class, this, true) { unbind() }

    /**
     * The delete confirmation dialog on screen, if any. It is dismissed before a new one is shown
     * and when the view is destroyed.
     */
    private var dialog: Dialog? = null
    /**
     * Used only to show the delete confirmation dialog.
     */
    private val adapter by lazy { ConfirmDialogBuilder(this) }
    /**
     * Lazy because requireContext needs an attached fragment. The same instance is set on the
     * RecyclerView and returned by getLayoutManager.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(requireContext()) }

    override val layoutIds: IntArray = intArrayOf(R.layout.f0)

    override fun getErrorStateId(): Int = 19

    override fun getEmptyStateId(): Int = 18

    override fun getLoadingStateId(): Int = 11

    fun getTitle(): CharSequence = getString(R.string.uc)

    override fun getNoNetworkStateId(): Int = 12

    /**
     * Null fields become empty strings. Reply mode is on only for a non-empty count other than
     * "0", so "0" gives false and "12" gives true.
     */
    override fun createViewModel(): ScreenLifecycle {
        val viewModel = getCurrentPageViewModel(NotificationRepliesViewModel::class.java)
        val url = url.orEmpty()
        val commentId = commentId.orEmpty()
        val replyCount = replyCount.orEmpty()
        val showInput = showInput
        val hasChannel = hasChannel
        viewModel.videoUrl = url
        viewModel.commentId = commentId
        viewModel.isReplyMode = replyCount.isNotEmpty() && replyCount != "0"
        viewModel.needsHeaderAdd = showInput
        viewModel.isSignedIn = hasChannel
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view must come from data binding; if it does not, the !! throws here.
        binding = DataBindingUtil.getBinding<FragmentNotificationCommentsBinding>(view)!!
        with(binding.recyclerView) {
            layoutManager = this@NotificationRepliesFragment.linearLayoutManager
        }
        // The header row is inflated against the RecyclerView without being attached, then passed
        // to attachToParent with the list.
        headerBinding = binding.recyclerView.let {
            ListNotificationRepliesHeaderBinding.inflate(LayoutInflater.from(it.context), it, false)
                .apply {
                    attachToParent(root, it)
                }
        }

        // Binds the header item built in onCreate, and gives the binding the view's lifecycle so
        // its observable values refresh the header.
        headerBinding.setItem((viewModel as NotificationRepliesViewModel).headerItemModel)
        headerBinding.lifecycleOwner = viewLifecycleOwner

        // Adds the header view once the list adapter has been bound.
        binding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
            override fun onBound(binding: ViewDataBinding) {
                // A rebind that arrives after the view is gone is ignored.
                if (view == null) return
                val recyclerView = this@NotificationRepliesFragment.binding.recyclerView
                val adapter = recyclerView.adapter as? SectionAdapter
                // Only a new SectionAdapter gets the header; if the adapter is not a
                // SectionAdapter, no header is added.
                if (adapter != null && adapter != headerAdapter) {
                    headerAdapter = adapter
                    adapter.addHeaderView(headerBinding.root)
                }
            }
        })

        // Fills in the header's avatar value and title: the title is R.string.ab when the user can
        // post and R.string.ac otherwise. Actions are then observed for the lifetime of the view
        // only.
        viewLifecycleOwner.let { viewLifecycleOwner ->
            (viewModel as NotificationRepliesViewModel).headerItemModel
                .actions.userAvatar
                .setValue((viewModel as NotificationRepliesViewModel).getAccountName())
            (viewModel as NotificationRepliesViewModel).headerItemModel
                .actions.titleResId
                .setValue(
                    if ((viewModel as NotificationRepliesViewModel).canPostComment()) {
                        R.string.ab
                    } else {
                        R.string.ac
                    }
                )

            (viewModel as NotificationRepliesViewModel).actionEvents.observe(
                viewLifecycleOwner,
                EventObserver<NotificationRepliesViewModel.Action2> { handleEvent(it) }
            )
        }

        // Counts entry only on first creation, not when the fragment is recreated from saved
        // state.
        if (savedInstanceState == null) {
            CommentTracker.trackNotificationReplyEvent(
                "enter",
                (viewModel as NotificationRepliesViewModel).canPostComment(),
                null
            )
        }
    }

    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.createLayoutConfig(this)

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return linearLayoutManager
    }

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are restored before the base class's onCreate and before the header item below is
        // built from them.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState)
        }
        // The view model must also implement CommentItem2.CommentItemListener, because it is cast
        // to that type as the header's listener; otherwise the cast throws.
        super.onCreate(savedInstanceState)
        (viewModel as NotificationRepliesViewModel).headerItemModel = CommentItem2(
            commentId.orEmpty(),
            avatarUrl.orEmpty(),
            channelName.orEmpty(),
            publishAt.orEmpty(),
            content.orEmpty(),
            likeCount.orEmpty(),
            likeSelected,
            dislikeSelected,
            headerText.orEmpty(),
            headerThumbnail.orEmpty(),
            viewModel as CommentItem2.CommentItemListener
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
    }

    override fun getBindingVariableId(): Int = 33

    override val layoutId: Int = R.layout.co

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getRefreshStateId(): Int = 15

    override val fragmentManager2: FragmentManager? = null

    /**
     * Dismissing here keeps the confirmation dialog from outliving its view; clearing the field
     * drops the reference to it.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    private fun handleEvent(event: NotificationRepliesViewModel.Action2) {
        when (event) {
            is NotificationRepliesViewModel.Action2.EditComment -> {
                // Without a video URL the edit dialog is not shown.
                url?.let {
                    EditCommentDialog.newInstance(
                        it,
                        event.item,
                        event.content,
                        false,
                        true
                    ).show(childFragmentManager, null)
                }
            }
            is NotificationRepliesViewModel.Action2.DeleteComment -> {
                // Any earlier confirmation dialog is closed, so at most one is open at a time.
                dialog?.dismiss()
                dialog = adapter.showConfirmDialog(event.action)
            }
            is NotificationRepliesViewModel.Action2.ShowReplies -> {
                val item = event.item
                if (view == null) return
                val url = url
                val commentId = commentId
                // Values from the event's item win; a null item or a null value falls back to the
                // fragment's own fields, as when replying from the header.
                val replyUrl = item?.replyUrl ?: replyUrl
                val replyReplyParams = item?.replyReplyParams ?: replyReplyParams
                val replyTrackingParams = item?.replyTrackingParams ?: replyTrackingParams

                // If any value the reply dialog needs is missing, the event is dropped silently.
                if (url == null ||
                    commentId == null ||
                    replyUrl == null ||
                    replyReplyParams == null ||
                    replyTrackingParams == null
                ) {
                    return
                }

                // true means the user cannot post: either login was started or posting is not
                // possible.
                if (ensureLoggedIn()) {
                    return
                }

                // Logged in but without a channel, the user gets a toast instead of the editor.
                if (!(viewModel as NotificationRepliesViewModel).isSignedIn) {
                    showToast(R.string.pt, 0, requireContext())
                    return
                }

                // A reply to one's own comment names no user and no channel id; a reply to someone
                // else uses the item's name and channel id.
                val replyToUsername = if (item?.isMyComment != true) {
                    item?.channelName
                } else {
                    null
                }

                val replyToUsernameChannelId = if (item?.isMyComment != true) {
                    item?.channelId
                } else {
                    null
                }

                AddCommentDialog
                    .newInstance(
                        url,
                        commentId,
                        replyToUsername,
                        replyToUsernameChannelId,
                        replyUrl,
                        replyReplyParams,
                        replyTrackingParams,
                        true
                    )
                    .show(childFragmentManager, null)
            }
            is NotificationRepliesViewModel.Action2.RequireLogin -> {
                // Result ignored; only the login side effect matters here.
                ensureLoggedIn()
            }
            is NotificationRepliesViewModel.Action2.ClickHeaderInfo -> {
                // Opens a channel from event.videoUrl with an empty name and a transmit tagged
                // "notification_replies".
                requireActivity().also {
                    ChannelOpener.openChannel(
                        it.supportFragmentManager,
                        ServiceList.YouTube.serviceId,
                        event.videoUrl,
                        "",
                        TransmitManager.createTransmit("notification_replies")
                    )
                }
            }
            is NotificationRepliesViewModel.Action2.ClickAvatar -> {
                // Nothing happens for an item with an empty channel URL. Otherwise the enclosing
                // dialog fragment is closed first; a failure while opening the channel, such as
                // requireActivity throwing on a detached fragment, is logged and not rethrown.
                event.item
                    .takeIf { it.channelUrl.isNotEmpty() }
                    ?.let { item ->
                        (parentFragment as? DialogFragment)?.dismiss()
                        try {
                            requireActivity().also {
                                ChannelOpener.openChannel(
                                    it.supportFragmentManager,
                                    ServiceList.YouTube.serviceId,
                                    item.channelUrl,
                                    item.channelName
                                )
                            }
                        } catch (e: Exception) {
                            Logger.warn(e)
                        }
                    }
            }
        }
    }

    /**
     * Returns false only when the user can post. Otherwise it returns true; a user who is not
     * logged in is also sent to login and the enclosing dialog closes, while a logged-in user who
     * cannot post gets no prompt.
     */
    private fun ensureLoggedIn(): Boolean {
        if ((viewModel as NotificationRepliesViewModel).canPostComment()) {
            return false
        }

        if (!(viewModel as NotificationRepliesViewModel).isUserLoggedIn()) {
            LoginService.start(
                requireActivity(),
                TransmitManager.createBundle("comments")
            )
            (parentFragment as? DialogFragment)?.dismiss()
        }

        return true
    }

    companion object {
        /**
         * The replies page of a comment from the notification comments page; with [showInput] the
         * reply editor opens once the page has loaded.
         */
        @JvmStatic
        fun newInstance(
            videoUrl: String,
            item: ICommentItem,
            headerThumbnail: String,
            headerText: String,
            showInput: Boolean
        ) = NotificationRepliesFragment().apply {
            url = videoUrl
            commentId = item.id
            avatarUrl = item.channelImage
            channelName = item.channelName
            publishAt = item.publishAt
            content = item.desc
            likeCount = item.likeCount
            // The like and dislike states come from whether the item's actions are toggled.
            likeSelected = item.likeAction.isToggled
            dislikeSelected = item.dislikeAction.isToggled
            replyCount = item.replyCount
            replyUrl = item.replyUrl
            replyReplyParams = item.replyReplyParams
            replyTrackingParams = item.replyTrackingParams
            this.showInput = showInput
            // true only when user info exists and reports a channel; a missing user gives false.
            hasChannel = LoginService.userInfo?.hasChannel == true
            this.headerThumbnail = headerThumbnail
            this.headerText = headerText
        }
    }
}
