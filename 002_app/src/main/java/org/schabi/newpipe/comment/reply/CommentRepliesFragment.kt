/*
 * Shows the replies to one comment in a RecyclerView and forwards close and retry taps to the
 * parent fragment. onCreate nests a ProgressAdapter inside the outer BindingRecyclerAdapter, and
 * its progress footer shows until replies arrive. initListeners observes the view model's state,
 * so each non-null state ends loading and either fills the list with replies or shows an error.
 * The companion helpers reach the parent only when it implements Dismissable.
 */
package org.schabi.newpipe.comment.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding5.BindingRecyclerAdapter
import app.avatar.AvatarItem
import databinding.FragmentCommentRepliesBinding
import dialog.Dismissable
import icepick.State
import items.BindingViewHolder
import items.ItemClickListener
import items.ListViewItem
import items.ProgressAdapter
import org.schabi.newpipe.fragments.BaseStateFragment
import picker.ProgressItem
import app.replies.CommentRepliesViewModel
import util.ViewAnimations

/**
 * Fragment for Comments replies
 */
class CommentRepliesFragment : BaseStateFragment<CommentRepliesViewModel.RepliesState>() {
    /**
     * viewModels ties the model to this fragment, so the same state is observed again after a
     * configuration change.
     */
    private val viewModel by viewModels<CommentRepliesViewModel>()
    private val adapter = BindingRecyclerAdapter<BindingViewHolder>()
    private val progressAdapter = ProgressAdapter()

    /* Views */
    private lateinit var binding: FragmentCommentRepliesBinding

    @JvmField
    @State
    var commentId: String? = null

    @JvmField
    @State
    var videoUrl: String? = null

    @JvmField
    @State
    var commentText: String? = null

    /* =============================================================================== */
    /* ================================= Fragment Methods ============================ */
    /* =============================================================================== */

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentCommentRepliesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initListeners() {
        super.initListeners()
        adapter.itemClickListener = object : ItemClickListener {
            override fun onItemClick(item: ListViewItem<BindingViewHolder>, view: View) {
                if (videoUrl != null) {
                    if (item is AvatarItem) {
                    }
                }
            }
        }

        // Using viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { repliesState ->
                if (repliesState == null) {
                    return@Observer
                }

                // Both loaded and error states end loading, so the list becomes visible again in
                // either case.
                hideLoading()

                when (repliesState) {
                    is CommentRepliesViewModel.RepliesState.LoadedState -> {
                        // The list is replaced with the replies before the footer is hidden, so
                        // the spinner goes away only when data is shown.
                        progressAdapter.update(repliesState.replies, true)
                        progressAdapter.setFooterVisible(false)
                    }
                    is CommentRepliesViewModel.RepliesState.ErrorState -> {
                        // If the error is null, the screen stays without an error message.
                        repliesState.error?.also { showError(it) }
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The footer is set before the progress adapter is added to the outer adapter, so the list
        // starts with a spinner.
        progressAdapter.setFooter(ProgressItem())
        progressAdapter.setFooterVisible(true)

        adapter.add(progressAdapter)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Tapping the icon closes the replies and tapping the thumbnail retries, both through the
        // parent.
        binding.icon.setOnClickListener {
            closeInParent(this@CommentRepliesFragment)
        }
        binding.thumbnail.setOnClickListener {
            retryInParent(this@CommentRepliesFragment)
        }

        // Init the list view
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }

    /**
     * Clears debounce before asking the view model for replies, and stopLoading sets it back.
     */
    override fun startLoading() {
        debounce = false
        viewModel.loadReplies()
    }

    override fun hideLoading() {
        super.hideLoading()
        // The list fades in over 200 ms when shown and fades out over 100 ms in showLoading.
        ViewAnimations.animateVisibilityView(binding.recyclerView, true, 200L)
    }

    override fun stopLoading() {
        debounce = true
    }

    override fun showLoading() {
        super.showLoading()
        ViewAnimations.animateVisibilityView(binding.recyclerView, false, 100L)
    }

    companion object {
        /**
         * The as? cast yields null when the parent is not Dismissable, and then no call is made.
         */
        fun retryInParent(progress: CommentRepliesFragment) {
            (progress.parentFragment as? Dismissable)?.retry()
        }

        fun closeInParent(launcher: CommentRepliesFragment) {
            (launcher.parentFragment as? Dismissable)?.close()
        }
    }
}
