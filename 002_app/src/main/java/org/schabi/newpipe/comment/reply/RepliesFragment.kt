/*
 * Shows the replies under one comment. Its @State fields are restored by Icepick in onCreate and
 * then seed both a CommentDetailModel header and the RepliesViewModel. onViewCreated sets up the
 * list and a header view, which becomes a sticky header once a SectionAdapter shows up after a
 * rebind. It also observes ReplyAction events that open a channel, an edit dialog, a delete
 * confirmation or a reply dialog. handleBackPressed decides whether posting may go ahead, and if
 * the user is not logged in it starts login and leaves the screen.
 */
package org.schabi.newpipe.comment.reply

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.CommentTracker
import app.base.MvvmFragment
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.util.lifecycle.AutoClearedValue
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import app.comment.adapter.ConfirmDialogBuilder
import free.pure.youtube.advanced.tuber.R
import app.ytb.ContentHost
import icepick.Icepick
import icepick.State
import kotlin.Pair
import app.layout.LayoutConfig
import listing.SectionAdapter
import logging.Logger
import app.login2.LoginService
import app.comment.model.CommentContentLongClickListener
import app.comment.model.CommentDetailModel.CommentDetailListener
import app.comment.model.CommentDetailModel
import navigation.ChannelOpener
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.edit.EditCommentDialog
import app.databinding4.LoadingStateListBinding as FragmentRepliesVancedBinding
import app.databinding4.ListRepliesHeaderIxvonexBinding as ListRepliesHeaderVancedBinding
import org.schabi.newpipe.extractor.ServiceList
import tp.Dismissable
import app.databinding.base.ImageViewTag.attachToParent
import app.lifecycle2.showToast
import header.StickyHeaderDecorator

/**
 * Acts as the ContentHost for the replies list. It supplies the layout manager and layout config,
 * and returns null for the item decoration, fragment info and fragment manager.
 */
class RepliesFragment : MvvmFragment(), ContentHost {
    /**
     * The cast holds because createViewModel builds a RepliesViewModel.
     */
    private val viewModel get() = getViewModel() as RepliesViewModel


    /**
     * AutoClearedValue holds each binding, and the trailing lambda unbinds the binding when it is
     * cleared.
     */
    private var binding by AutoClearedValue(FragmentRepliesVancedBinding::class, this, true) { unbind() }
    private var headerBinding by AutoClearedValue(ListRepliesHeaderVancedBinding::class, this, true) { unbind() }
    /**
     * Video URL that the edit and reply dialogs need; while it is null, both dialogs are silently
     * skipped.
     */
    @JvmField
    @State
    var url: String? = null
    /**
     * Id of the parent comment; a null value reaches the view model and header model as an empty
     * string.
     */
    @JvmField
    @State
    var commentId: String? = null
    @JvmField
    @State
    var avatarUrl: String? = null
    @JvmField
    @State
    var channelName: String? = null
    @JvmField
    @State
    var publishAt: String? = null
    @JvmField
    @State
    var content: String? = null
    @JvmField
    @State
    var likeCount: String? = null
    /**
     * Passed with dislikeSelected into the CommentDetailModel built in onCreate.
     */
    @JvmField
    @State
    var likeSelected: Boolean = false
    @JvmField
    @State
    var dislikeSelected: Boolean = false
    /**
     * Kept as text. A value of "12" enables replies, while "0", "" or null (which becomes "")
     * disables them.
     */
    @JvmField
    @State
    var replyCount: String? = null
    /**
     * Used, together with replyReplyParams and replyTrackingParams, as a fallback when an
     * OpenReplies event has no target or the target's value is null.
     */
    @JvmField
    @State
    var replyUrl: String? = null
    @JvmField
    @State
    var replyReplyParams: String? = null
    @JvmField
    @State
    var replyTrackingParams: String? = null
    /**
     * Copied into headerAddPending on the view model.
     */
    @JvmField
    @State
    var showInput: Boolean = false
    /**
     * Becomes signedIn on the view model, which decides between showing a toast and opening
     * AddCommentDialog.
     */
    @JvmField
    @State
    var hasChannel: Boolean = false

    /**
     * Lazy, so the builder is created only when the first delete is requested.
     */
    private val confirmDialogBuilder by lazy { ConfirmDialogBuilder(this) }
    /**
     * Holds at most one confirmation dialog. The old one is dismissed before a new one is shown,
     * and again in onDestroyView.
     */
    var dialog: Dialog? = null
    /**
     * The SectionAdapter the sticky header was last attached to; comparing against it stops the
     * header from being attached twice to the same adapter.
     */
    var adapter: SectionAdapter? = null

    /**
     * These state ids, like the ones below, are constants handed to the base fragment.
     */
    override fun getRefreshStateId() = 19
    override fun getEmptyStateId() = 18
    override fun getLoadingStateId() = 11

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(RepliesViewModel::class.java).apply {
            val url = this@RepliesFragment.url.orEmpty()
            val commentId = this@RepliesFragment.commentId.orEmpty()
            val replyCount = this@RepliesFragment.replyCount.orEmpty()
            val showInput = this@RepliesFragment.showInput
            val hasChannel = this@RepliesFragment.hasChannel

            this.videoUrl = url
            this.parentCommentId = commentId
            // Both checks are needed: an empty count and a literal "0" each mean there are no
            // replies.
            this.repliesEnabled = replyCount.isNotEmpty() && "0" != replyCount
            this.headerAddPending = showInput
            this.signedIn = hasChannel
        }
    }

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

    /**
     * The lazy layout manager is recreated because a LayoutManager cannot be attached to a second
     * RecyclerView, and the next view will have a new list.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }
        super.onDestroyView()
    }

    override fun getNoNetworkStateId() = 12
    override fun getBindingVariableId() = 33
    override fun getErrorStateId() = 15

    /**
     * Does nothing when the parent fragment is not Dismissable.
     */
    fun goBackToParent() {
        (parentFragment as? Dismissable)?.goBack()
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private var layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }
    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManagerLazy.value
    override val itemDecoration: RecyclerView.ItemDecoration? = null
    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? = null
    override val fragmentManager2: FragmentManager? = null

    override fun onPostCreate() {
    }

    /**
     * executeBindings() must run first so that getBinding(view) returns a binding; the non-null
     * assertion throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
        binding = DataBindingUtil.getBinding(view)!!

        // The badge closes the whole host, while the thumbnail only steps back to the parent.
        binding.badge.setOnClickListener { (parentFragment as? Dismissable)?.dismissHost() }
        binding.thumbnail.setOnClickListener { goBackToParent() }

        binding.list.let { recyclerView ->
            recyclerView.layoutManager = layoutManagerLazy.value

            // Inflated with attachToParent set to false, then placed through the attachToParent
            // helper.
            headerBinding = ListRepliesHeaderVancedBinding.inflate(LayoutInflater.from(recyclerView.context), recyclerView, false).apply {
                attachToParent(root, recyclerView)
            }
            // Relies on headerItemModel already being assigned in onCreate.
            viewModel.headerItemModel.apply model@{
                headerBinding.apply {
                    setLifecycleOwner(viewLifecycleOwner)
                    setModel(this@model)
                    // The like icon is chosen by isHighlighted and the dislike icon by
                    // isOwnComment, each at 16 dp.
                    tvLike.setLeadingIcon(if (isHighlighted) R.drawable.o4 else R.drawable.o5, dp = 16F)
                    tvDislike.setLeadingIcon(if (isOwnComment) R.drawable.o1 else R.drawable.o2, dp = 16F)
                    headerLayout.setOnLongClickListener(CommentContentLongClickListener(this@model))
                    vAddReply.apply {
                        setLifecycleOwner(viewLifecycleOwner)
                        setCommentViewModel(this@model.header)
                    }
                }
            }

            // The list adapter is set through data binding, so each rebind checks for a new
            // SectionAdapter and attaches the sticky header to it once. The view null check stops
            // work after the view is destroyed.
            binding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
                override fun onBound(binding: ViewDataBinding) {
                    if (this@RepliesFragment.view == null) return
                    this@RepliesFragment.binding.list.adapter
                        ?.let { it as? SectionAdapter }
                        ?.takeIf { adapter != it }
                        ?.apply {
                            this@RepliesFragment.adapter = this
                            StickyHeaderDecorator.attach(this, headerBinding.root)
                        }
                }
            })
        }

        viewLifecycleOwner.let { owner ->
            viewModel.headerItemModel.avatarUrlLiveData.value = viewModel.getAccountName()
            // The header title string depends on whether posting is currently allowed.
            viewModel.headerItemModel.titleResIdLiveData.value =
                if (viewModel.canPostComment()) R.string.ab else R.string.ac
            // Events are tied to viewLifecycleOwner, so none are handled once the view is gone.
            viewModel.actionEvents.observe(owner, EventObserver<RepliesViewModel.ReplyAction> { event ->
                when {
                    event is RepliesViewModel.ReplyAction.AvatarClick -> {
                        val data = event.item
                        // Clicks with an empty channel URL are ignored. Any exception while
                        // opening the channel is logged rather than rethrown.
                        if (data.channelUrl.isNotEmpty()) {
                            goBackToParent()
                            try {
                                ChannelOpener.openChannel(
                                    requireActivity().supportFragmentManager,
                                    ServiceList.YouTube.serviceId,
                                    data.channelUrl,
                                    data.channelName
                                )
                            } catch (e: Exception) {
                                Logger.error(e)
                            }
                        }
                    }

                    event is RepliesViewModel.ReplyAction.EditAction -> {
                        // Without a URL the edit action is dropped.
                        url?.let { url ->
                            EditCommentDialog.newInstance(url, event.item, event.content, false, false).show(childFragmentManager, null)
                        }
                    }

                    event is RepliesViewModel.ReplyAction.DeleteAction -> {
                        // Dismisses any earlier confirmation before a new one replaces it.
                        dialog?.dismiss()
                        dialog = confirmDialogBuilder.showConfirmDialog(event.deleteAction)
                    }

                    event is RepliesViewModel.ReplyAction.OpenReplies -> {
                        val target = event.item
                        // Every value below must be non-null, or the event is dropped with no
                        // feedback. The three reply values come from the target first, then from
                        // this fragment's fields. Replying to your own comment passes null for the
                        // channel name and id.
                        if (this@RepliesFragment.view != null) {
                            url?.let { url ->
                                commentId?.let { commentId ->
                                    (target?.replyUrl ?: replyUrl)?.let { replyUrl ->
                                        (target?.replyReplyParams ?: replyReplyParams)?.let { replyReplyParams ->
                                            (target?.replyTrackingParams ?: replyTrackingParams)?.let { replyTrackingParams ->
                                                if (!handleBackPressed()) {
                                                    // This is reached only when handleBackPressed
                                                    // returned false, meaning posting is allowed;
                                                    // signedIn still has to be true for the dialog to
                                                    // open.
                                                    if (!viewModel.signedIn) {
                                                        showToast(R.string.pt, 0, context)
                                                    } else {
                                                        AddCommentDialog.newInstance(
                                                            url,
                                                            commentId,
                                                            target?.run { if (isMyComment) null else channelName },
                                                            target?.run { if (isMyComment) null else channelId },
                                                            replyUrl,
                                                            replyReplyParams,
                                                            replyTrackingParams,
                                                            false
                                                        ).show(childFragmentManager, null)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    event is RepliesViewModel.ReplyAction.LoginRequired -> {
                        // The result is ignored; the call only matters for its login-and-leave
                        // side effect.
                        handleBackPressed()
                    }
                }
            })
        }

        // Tracks "enter" only on a fresh start; a restored state skips it.
        savedInstanceState ?: CommentTracker.trackReplyEvent("enter", viewModel.canPostComment(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restoring before super.onCreate makes the @State values available to createViewModel if
        // the base class builds the view model there.
        if (savedInstanceState != null) Icepick.restoreInstanceState(this, savedInstanceState)
        super.onCreate(savedInstanceState)

        // 基于参数直接创建数据模型
        viewModel.headerItemModel = CommentDetailModel(
            commentId.orEmpty(),
            avatarUrl.orEmpty(),
            channelName.orEmpty(),
            publishAt.orEmpty(),
            content.orEmpty(),
            likeCount.orEmpty(),
            likeSelected,
            dislikeSelected,
            (viewModel as CommentDetailListener)
        )
    }

    fun handleBackPressed(): Boolean {
        // Returns false only when posting is allowed. Otherwise it returns true, and it also
        // starts login and leaves this screen when isUserLoggedIn is false.
        return if (viewModel.canPostComment()) {
            false
        } else {
            // A logged-in user who still cannot post gets true back, and nothing else happens.
            if (!viewModel.isUserLoggedIn()) {
                LoginService.start(
                    requireActivity(),
                    LanvoTixTransmitManager.helper.createBundle("comments")
                )
                // Leaves this screen right after starting login.
                goBackToParent()
            }
            true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the @State fields into outState, which onCreate reads back.
        Icepick.saveInstanceState(this, outState)
    }

    /**
     * Layout resources handed to the base fragment.
     */
    override val layoutIds = intArrayOf(R.layout.f0)

    override val layoutId = R.layout.cx
}
