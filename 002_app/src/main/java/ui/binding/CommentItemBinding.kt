/*
 * Binds a NotificationItemHolder to a list row: two images, the content and time text, and a
 * divider that is shown while the item is unread. setItem stores the holder and marks it dirty,
 * and executeBindings later reads those bits to refresh the views and attach the click listeners.
 * Clicks on the row and on the thumbnail return through onItemClick with source ids 1 and 2, which
 * forward to the holder's listener.
 */
package ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ui.listener.ClickListeners as ClickCallback
import app.ui.loadImage
import app.ui.setVisible
import de.hdodenhof.circleimageview.CircleImageView
import notification.NotificationItemHolder

/**
 * mapBindings finds seven views, and the array order 0, 2, 4, 5, 6, 3, 1 feeds the base class's
 * view parameters; each cast fails if the layout's view types differ.
 */
class CommentItemBinding private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) : ListItemBindingBase(f, view, 0, os[0] as ConstraintLayout, os[2] as CircleImageView, os[4] as ImageView, os[5] as TextView, os[6] as TextView, os[3] as ImageView, os[1] as View), ClickCallback.Listener {

    // 0x1: item changed, 0x8: click listeners still to be attached
    private var dirtyFlags: Long = -1

    var mCallback0: View.OnClickListener
    var mCallback1: View.OnClickListener

    constructor(f: DataBindingComponent?, root: View) : this(f, root, ViewDataBinding.mapBindings(f, root, 7, null, null))


    /**
     * Tags are cleared once mapBindings has used them to find the views, and the root then holds
     * this binding under the dataBinding id.
     */
    init {
        rootLayout.setTag(null)
        avatarView.setTag(null)
        iconView.setTag(null)
        titleText.setTag(null)
        subtitleText.setTag(null)
        thumbnailView.setTag(null)
        dividerView.setTag(null)
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        // Source id 2 is later attached to the thumbnail and id 1 to the row; onItemClick branches
        // on these ids.
        mCallback0 = ClickCallback(this, 2)
        mCallback1 = ClickCallback(this, 1)
        // Replaces the initial -1 with 0x8, so the first pass attaches the listeners and, because
        // 0x8 lies inside the 0x9 mask, also binds the item.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 14 stores anything; ids 16 and 25 report success without changing state, and any
        // other id returns false.
        if (14 == variableId) {
            setItem(variable as NotificationItemHolder?)
        } else if (16 == variableId) {
            variable
        } else if (25 == variableId) {
            variable as Int
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setItem(Item: NotificationItemHolder?) {
        viewModel = Item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        // Each call schedules a rebind; if several calls come before it runs, their bits merge and
        // a single pass binds the last holder.
        super.requestRebind()
    }

    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem during binding marks the next
        // pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var avatarUrlModer = false
        var contentAvatarUrl: String? = null
        var isReadM: Boolean = false
        var contentImageUrl: String? = null
        var contentTime: String? = null
        var contentContent: String? = null
        val viewModel = viewModel
        // Mask 0x9 covers both bits: flags 0x1 or 0x8 rebind the item views, but only 0x8
        // reattaches the listeners.
        val _contentImageUrl = 0x9L and dirtyFlags
        if (_contentImageUrl != 0L) {

            // With no holder, the texts are cleared, both images get a null URL with their default
            // drawables, and the divider shows because isReadM stays false.
            if (viewModel != null) {
                contentImageUrl = viewModel.imageUrl
                isReadM = viewModel.read
                contentTime = viewModel.time
                contentAvatarUrl = viewModel.avatarUrl
                contentContent = viewModel.content
            }

            avatarUrlModer = !isReadM
        }
        if (dirtyFlags and 0x8L != 0L) {
            rootLayout.setOnClickListener(mCallback1)
            thumbnailView.setOnClickListener(mCallback0)
        }
        if (_contentImageUrl != 0L) {

            //binding setting methods
            loadImage(avatarView, contentAvatarUrl, ViewDataBinding.getDrawableFromResource(avatarView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), ViewDataBinding.getDrawableFromResource(avatarView, com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default), 0, 0, false)
            loadImage(iconView, contentImageUrl, ViewDataBinding.getDrawableFromResource(iconView, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), ViewDataBinding.getDrawableFromResource(iconView, com.ixvonex.extractor.host.nongp.R.drawable.img_video_default), 0, 0, false)
            titleText.text = contentContent
            subtitleText.text = contentTime
            setVisible(dividerView, avatarUrlModer)

        }
    }

    /**
     * Nothing happens when no holder is bound; the thumbnail path also passes the clicked view on
     * to onOptionSelected.
     */
    override fun onItemClick(sourceId: Int, callbackArg_00: View) {
        if (sourceId == 1) {
            val vm = viewModel
            if (vm != null) {
                vm.listener.onItemSelected(vm.item)
            }
        } else if (sourceId == 2) {
            val vm = viewModel
            if (vm != null) {
                vm.listener.onOptionSelected(callbackArg_00, vm.item, vm.options)
            }
        }
    }
}
