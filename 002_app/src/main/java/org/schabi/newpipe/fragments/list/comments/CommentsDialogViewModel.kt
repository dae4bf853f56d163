/*
 * Holds state for a dialog that hosts the comments fragment. The caller fills arguments and title,
 * and the dialog reads targetFragment to know what to show. The dismiss and cancel events are
 * LiveData flags that start false, and onBundleReady does nothing.
 */
package org.schabi.newpipe.fragments.list.comments

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import org.schabi.newpipe.comment.ui.CommentsFragment

class CommentsDialogViewModel : PageViewModel<Any>(), DialogCallbacks {
    private val isLoading = MutableLiveData(false)
    private val isRefreshing = MutableLiveData(false)
    val arguments = MutableLiveData<Bundle>()
    val targetFragment = MutableLiveData<Class<out Fragment>>()
    val title = MutableLiveData<String>()
    private val dismiss = MutableLiveData(false)
    private val cancel = MutableLiveData(false)
    init {
        // Set at construction, so observers get CommentsFragment even if the caller never assigns
        // a target.
        targetFragment.value = CommentsFragment::class.java
    }

    fun getRefreshingState() = isRefreshing

    fun getDialogLoading() = isLoading

    override fun dismissEvent() = dismiss

    override fun cancelEvent() = cancel
    override fun onBundleReady() {
    }

}
