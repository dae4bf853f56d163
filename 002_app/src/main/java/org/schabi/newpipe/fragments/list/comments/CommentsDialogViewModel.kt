package org.schabi.newpipe.fragments.list.comments

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dialog2.DialogCallbacks
import app.lifecycle2.ObservableField
import com.ixvonex.base_impl.mvvm.PageViewModel
import org.schabi.newpipe.comment.ui.CommentsFragment

/**
 * Dialog view model whose content is always CommentsFragment.
 */
class CommentsDialogViewModel : PageViewModel<Any>(), DialogCallbacks {
    private val isLoading = ObservableField(false)
    private val isRefreshing = ObservableField(false)
    private val arguments = ObservableField<Bundle>()
    private val targetFragment = ObservableField<Class<out Fragment>>()
    private val title = ObservableField<String>()
    init {
        // Set once at construction; nothing in this class changes the target afterwards.
        targetFragment.set(CommentsFragment::class.java)
    }

    override fun getRefreshingState() = isRefreshing

    override fun getDialogLoading() = isLoading
    /**
     * Left empty, so a ready bundle changes no state here.
     */
    override fun onBundleReady() {
    }

}
