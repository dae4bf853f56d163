/*
 * Shows the comment list for one video and passes user actions to a CommentsViewModel. The video
 * url is read from the "url" argument on first creation and from Icepick state after recreation,
 * then copied into the view model when it is built. onViewCreated binds the list, adds the header
 * view, wires clicks and subscribes observer classes to the view model's LiveData streams. The
 * companion helpers showSortMenu and handleEvent read binding, sortTypeAdapter and url, so they
 * depend on that setup. The open sort popup and confirm dialog are kept in fields so that a later
 * pick, a new menu or onDestroyView can dismiss them.
 */
package org.schabi.newpipe.comment.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.setPadding
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.EventObserver
import app.binder.ScreenLifecycle
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.util.lifecycle.AutoClearedValue
import app.comment.adapter.AddCommentClickListener
import app.comment.adapter.CommentAddedObserver
import app.comment.adapter.CommentCountObserver
import app.comment.adapter.CommentsRefreshAction
import app.comment.adapter.ConfirmDialogBuilder
import app.comment.adapter.SortAdapterUpdater
import app.databinding4.RefreshableListBinding as FragmentCommentsVancedBinding
import app.databinding4.CommentItemBinding2 as ListCommentsHeaderBinding
import free.pure.youtube.advanced.tuber.R
import header.StickyHeaderDecorator
import app.lifecycle2.showToast
import tp.Dismissable
import icepick.Icepick
import icepick.State
import app.layout.LayoutConfig
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import listing.SectionAdapter
import app.login2.LoginService
import navigation.ChannelOpener
import org.schabi.newpipe.comment.add.AddCommentDialog
import org.schabi.newpipe.comment.edit.EditCommentDialog
import org.schabi.newpipe.comment.reply.RepliesFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction as ViewEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.HeaderAdd as AddCommentEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.EditComment as EditCommentEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.AvatarClick as OpenChannelEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.DeleteComment as ShowMenuEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.OpenComments as ShowRepliesEvent
import org.schabi.newpipe.comment.ui.CommentsViewModel.UiAction.NotLoggedIn as ToastEvent
import org.schabi.newpipe.extractor.ServiceList
import app.ytb.ContentHost as LayoutConfigOwner
import logging.Logger
import app.adblock.ResourceUtils
import app.binding.handler.PagedLoader.PagingFunctions
import app.databinding.base.ImageViewTag.attachToParent

@Suppress("KotlinJavaStaticAccess","GoogleAppIndexingApiWarning","SpellCheckingInspection","UPPER_BOUND_VIOLATED_BASED_ON_JAVA_ANNOTATION","INAPPLICABLE_JVM_NAME","RemoveExplicitTypeArguments","WHEN_ENUM_CAN_BE_NULL_IN_JAVA","UncheckedCast","RedundantIf", "RemoveCurlyBracesFromTemplate")

class CommentsFragment : MvvmFragment(), LayoutConfigOwner {
    /**
     * The root list binding, assigned in onViewCreated; the delegate is given unbind() as its
     * clearing action.
     */
    var binding: FragmentCommentsVancedBinding by AutoClearedValue(FragmentCommentsVancedBinding::class, this, true, { unbind() })

    private var headerBinding: ListCommentsHeaderBinding by AutoClearedValue(ListCommentsHeaderBinding::class, this, true, { unbind() })
    /**
     * Backing cache for layoutManager, cleared in onDestroyView.
     */
    private var layoutManagerHolder: LinearLayoutManager? = null
    /**
     * Built on first access and then reused, so the list and getLayoutManager() get the same
     * instance for one view.
     */
    private val layoutManager: LinearLayoutManager
        get() = layoutManagerHolder ?: LinearLayoutManager(requireContext()).also { layoutManagerHolder = it }
    override fun getRefreshStateId(): Int = 19


    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getEmptyStateId(): Int = 18


    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManager

    override val fragmentManager2: FragmentManager? = null

    // comment data

    @JvmField
    @State
    var url: String? = null


    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? = null
    override fun createViewModel(): ScreenLifecycle {
        // The url is copied only when non-null, so a missing url leaves the view model's existing
        // videoUrl unchanged.
        val viewModelProvider = getCurrentPageViewModel(CommentsViewModel::class.java)
        val myUrl = url
        if (myUrl != null) {
            viewModelProvider.videoUrl = myUrl
        }
        return viewModelProvider
    }


    // menus

    lateinit var sortTypeAdapter: SortTypeAdapter

    /**
     * Reused by showSortMenu across clicks; set back to null after a sort pick and in
     * onDestroyView.
     */
    var sortPopup: ListPopupWindow? = null

    /**
     * Only the latest confirm dialog is kept here; a new ShowMenuEvent dismisses the previous one
     * first.
     */
    var menuDialog: Dialog? = null

    /**
     * The last SectionAdapter seen in onBound, compared there so the sticky header is attached
     * once per adapter instance.
     */
    var commentsAdapter: SectionAdapter? = null

    /**
     * Created on the first ShowMenuEvent, not when the fragment is built.
     */
    private val commentMenuHelper by lazy { ConfirmDialogBuilder(this) }

    override fun getLoadingStateId(): Int = 11

    override fun getNoNetworkStateId(): Int = 12


    override fun getBindingVariableId(): Int = 33


    override fun getErrorStateId(): Int = 15

    override fun onDestroyView() {
        // avoid leaking window
        sortPopup?.dismiss()
        // Dropping the reference makes the next showSortMenu build a new popup anchored to the new
        // view's sort view, not the destroyed one.
        sortPopup = null
        menuDialog?.dismiss()
        menuDialog = null
        // A LayoutManager can belong to only one RecyclerView, so the next view gets a fresh one.
        layoutManagerHolder = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the first creation reads the argument; after recreation url comes back from the
        // saved bundle through its @State field, and either way it is set before super.onCreate
        // runs.
        if (savedInstanceState == null) {
            url = arguments?.getString("url")
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
    }

    /**
     * If the parent fragment is not Dismissable, nothing happens.
     */
    fun dismissHost() {
        (parentFragment as? Dismissable)?.let { it.dismissHost() }
    }


    override val layoutIds: IntArray = intArrayOf(R.layout.f0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
        // The !! throws if the view was not inflated from a data-binding layout.
        binding = DataBindingUtil.bind<FragmentCommentsVancedBinding>(view)!!
        binding.list.layoutManager = layoutManager
        binding.list.run {
            // Inflated against the list so it gets layout params, but not added by inflate; its
            // root is later handed to StickyHeaderDecorator.
            val binding = ListCommentsHeaderBinding.inflate(LayoutInflater.from(context), this, false)
            attachToParent(binding.root, this)
            headerBinding = binding
        }

        headerBinding.run {
            // The header binds to the view model's headerController, with the view lifecycle as
            // owner so its LiveData bindings stop when the view goes.
            val headerController = (viewModel as CommentsViewModel).headerController
            setLifecycleOwner(viewLifecycleOwner)
            setCommentViewModel(headerController)
        }

        // On a pick: dismiss and drop the popup, store the sort type, reload, then jump to the
        // top. sortType is set before refreshData so the reload uses the new order.
        sortTypeAdapter = SortTypeAdapter(
            requireContext()
        ) {
            sortPopup?.dismiss()
            sortPopup = null
            val viewModel = viewModel as CommentsViewModel
            viewModel.sortType = it
            PagingFunctions.refreshData(viewModel)
            binding.list.scrollToPosition(0)
        }


        // Clicking the avatar closes the whole host, not only this fragment.
        binding.avatar.setOnClickListener { onCloseClick(this) }
        binding.addOnRebindCallback(object : OnRebindCallback<ViewDataBinding>() {
            override fun onBound(binding: ViewDataBinding?) {
                // A rebind can arrive after the view is gone; reading binding then would fail.
                if (this@CommentsFragment.view == null) return
                this@CommentsFragment.binding.list.adapter.let {
                    // Rebinds happen often, so attach runs only when the list holds a
                    // SectionAdapter different from the one stored.
                    if (it is SectionAdapter && commentsAdapter != it) {
                        commentsAdapter = it
                        StickyHeaderDecorator.attach(commentsAdapter!!, headerBinding.root)
                    }
                }
            }
        })

        // These header values are set once per view creation; nothing here updates them if login
        // state changes later. The title is R.string.a_ when canPostComment() is true, otherwise
        // R.string.aa.
        viewLifecycleOwner.let { lifecycleOwner ->
            (viewModel as CommentsViewModel).headerController.userAvatar.value = (viewModel as CommentsViewModel).getAccountName()
            (viewModel as CommentsViewModel).headerController.titleResId.value =
                if ((viewModel as CommentsViewModel).canPostComment()) R.string.a_ else {
                    R.string.aa
                }
            // comments events
            (viewModel as CommentsViewModel).commentCount.observe(lifecycleOwner, CommentCountObserver(
                this@CommentsFragment))
            binding.banner.setOnClickListener(AddCommentClickListener(this@CommentsFragment))
            (viewModel as CommentsViewModel).sortTypes.observe(lifecycleOwner, SortAdapterUpdater(
                this@CommentsFragment))
            // The sort view (shown while the site offers sort types) opens their popup.
            binding.emptyText.setOnClickListener {
                // The current value may be null or empty, and showSortMenu then shows nothing.
                showSortMenu(this@CommentsFragment, (viewModel as CommentsViewModel).sortTypes.value)
            }
            (viewModel as CommentsViewModel).uiActions.observe(lifecycleOwner, EventObserver(
                CommentAddedObserver(this@CommentsFragment)))
            (viewModel as CommentsViewModel).scrollEventsLive.observe(lifecycleOwner, EventObserver(
                CommentsRefreshAction(this@CommentsFragment)))
        }
    }

    /**
     * Returns false when the user may post, so callers go ahead only on a false result. Any true
     * result means posting is blocked, and when the user is not logged in the login screen is also
     * opened and the host dismissed.
     */
    fun checkCanComment(): Boolean {
        if ((viewModel as CommentsViewModel).canPostComment()) {
            return false
        }
        // A logged-in user who still cannot post gets true without the login screen or a
        // dismissal.
        if (!(viewModel as CommentsViewModel).isUserLoggedIn()) {
            LoginService.start(requireActivity(), LanvoTixTransmitManager.helper.createBundle("comments"))
            dismissHost()
        }
        return true
    }


    override val layoutId: Int
        get() = R.layout.bz

    /**
     * The config is built from this fragment by BindingAdapters.createLayoutConfig.
     */
    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.createLayoutConfig(this)

    /**
     * Deliberately empty; this fragment does no extra work at that point.
     */
    override fun onPostCreate() {
    }

    companion object {
        private fun onCloseClick(fragment: CommentsFragment) {
            fragment.dismissHost()
        }

        fun showSortMenu(fragment: CommentsFragment, types: List<IComments.ISortType>?) {
            // No popup for a null or empty list, a detached fragment, or a fragment without a
            // view.
            if (types.isNullOrEmpty()) return
            if (fragment.context == null) return
            if (fragment.view == null) return

            // An existing popup is reused. A new one uses sortTypeAdapter both as its data source
            // and as its click listener, is 186dp wide, lines up with the end of the sort view and
            // is shifted 12dp back. isModal makes it take touches outside itself.
            val popup = fragment.sortPopup ?: ListPopupWindow(
                fragment.requireContext(),
                null,
                com.ixvonex.extractor.base.R.attr.listPopupWindowStyle,
                0
            ).apply {
                setAdapter(fragment.sortTypeAdapter)
                width = ResourceUtils.dpToPxRounded(186f)
                anchorView = fragment.binding.emptyText
                setDropDownGravity(Gravity.END)
                horizontalOffset = -ResourceUtils.dpToPxInt(12f)
                isModal = true
                setOnItemClickListener(fragment.sortTypeAdapter)
            }

            popup.show()
            // Stored so that the sort pick and onDestroyView can dismiss it.
            fragment.sortPopup = popup
        }

        fun handleEvent(
            fragment: CommentsFragment,
            event: ViewEvent
        ) {
            // Each event is matched to one branch; any other event type falls to the empty else
            // and is ignored.
            when (event) {
                is ShowRepliesEvent -> with(event) {
                    // RepliesFragment replaces this fragment in the same container; addToBackStack
                    // lets Back return to the list. The replies screen gets the comment's text,
                    // counts, like and dislike state and reply paging values from the event item.
                    fragment.parentFragmentManager.beginTransaction().apply {
                        replace(fragment.id, RepliesFragment().apply {
                            this.url = videoUrl
                            commentId = item.id
                            avatarUrl = item.channelImage
                            channelName = item.channelName
                            publishAt = item.publishAt
                            content = item.desc
                            likeCount = item.likeCount
                            likeSelected = item.likeAction.isToggled
                            dislikeSelected = item.dislikeAction.isToggled
                            replyCount = item.replyCount
                            replyUrl = item.replyUrl
                            replyReplyParams = item.replyReplyParams
                            replyTrackingParams = item.replyTrackingParams
                            showInput = showReplies
                            hasChannel = (fragment.viewModel as CommentsViewModel).isChannelAvailable()
                        })
                        addToBackStack(null)
                        commit()
                    }
                }
                is OpenChannelEvent -> {
                    // An empty channelUrl does nothing. The host is dismissed before the channel
                    // opens, and a failure to open is only logged, so the host stays closed.
                    if (event.item.channelUrl.isNotEmpty()) {
                        fragment.dismissHost()
                        try {
                            ChannelOpener.openChannel(
                                fragment.requireActivity().supportFragmentManager,
                                ServiceList.YouTube.serviceId,
                                event.item.channelUrl,
                                event.item.channelName
                            )
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                }
                is EditCommentEvent -> {
                    // With no url the edit dialog is not shown.
                    val url = fragment.url
                    if (url != null) {
                        val dialog = EditCommentDialog.newInstance(url, event.item, event.content, true, false)
                        dialog.show(fragment.childFragmentManager, null)
                    }
                }
                is ShowMenuEvent -> {
                    // Keeps at most one confirm dialog open.
                    fragment.menuDialog?.dismiss()
                    fragment.menuDialog = fragment.commentMenuHelper.showConfirmDialog(event.action)
                }
                is AddCommentEvent -> {
                    // Posting needs a url and a non-null comments2. checkCanComment() returning
                    // false means posting is allowed. A toast is shown when no channel is
                    // available, otherwise the dialog opens with the reply url and params taken
                    // from comments2.
                    val url = fragment.url
                    if (url != null) {
                        (fragment.viewModel as CommentsViewModel).comments2?.run {
                            if (!fragment.checkCanComment()) {
                                if (!(fragment.viewModel as CommentsViewModel).isChannelAvailable()) {
                                    showToast(R.string.pt, 0, fragment.context)
                                } else {
                                    val dialog = AddCommentDialog()
                                    dialog.videoUrl = url
                                    dialog.replyUrl = replyUrl
                                    dialog.replyParams = replyParams
                                    dialog.replyTrackingParams = replyTrackingParams
                                    dialog.isComment = true
                                    dialog.fromNotifications = false
                                    dialog.show(fragment.childFragmentManager, null)
                                }
                            }
                        }
                    }
                }
                is ToastEvent -> {
                    // The result is ignored; the call is made for its side effect, which opens
                    // login and dismisses the host when the user is logged out.
                    fragment.checkCanComment()
                }
                else -> {}
            }
        }
    }


    /**
     * The ArrayAdapter is built with resource 0, so getView must create every row itself. The
     * adapter also acts as the popup's click listener and passes the picked sort type to
     * onItemClick.
     */
    class SortTypeAdapter(context: Context, private val onItemClick: (IComments.ISortType) -> Unit) : ArrayAdapter<IComments.ISortType>(context, 0), AdapterView.OnItemClickListener {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are reused; padding is applied on each bind, 16dp on all sides.
            val view = convertView ?: run {
                inflater.inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            }
            view.findViewById<TextView>(android.R.id.text1)?.let {
                it.setPadding(ResourceUtils.dpToPxInt(16f))
                // A null item shows an empty title.
                it.text = getItem(position)?.title
            }
            return view
        }

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // A position with no item is ignored, so the callback always receives a real sort
            // type.
            getItem(position)?.let { onItemClick(it) }
        }
    }
}
