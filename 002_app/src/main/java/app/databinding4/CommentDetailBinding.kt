/*
 * Binds one CommentItemModel to a ten-view comment row: reply count, like count, content,
 * author-and-date line and avatar. Setting the item marks bit 0 and invalidateAll marks bit 3.
 * executeBindings copies the item's values to the views whenever either bit is set. No fields are
 * observed, so changes inside the item show only after the item is set again or the binding is
 * invalidated.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.handler.ItemClickListener
import app.comment.model.CommentItemModel
import app.ui.loadImage
import androidx.databinding.DataBindingComponent
import de.hdodenhof.circleimageview.CircleImageView
import free.pure.youtube.advanced.tuber.R

/**
 * Takes the ten views from mapBindings and hands them to the base class in the order its
 * constructor expects. Slots 6 to 9 are filled through viewIdMap.
 */
open class CommentDetailBinding private constructor(
    bindingComponent: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : ChannelInfoItemBinding(
    bindingComponent,
    view,
    0,
    bindings[8] as TextView,
    bindings[7] as ImageView,
    bindings[5] as TextView,
    bindings[9] as ImageView,
    bindings[4] as TextView,
    bindings[6] as ImageView,
    bindings[3] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[1] as CircleImageView,
    bindings[2] as TextView
) {
    /**
     * Starts with every bit set, so the binding reports pending work before its first bind.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdMap)
    )

    init {
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.countView.tag = null
        this.rootLayout.tag = null
        this.avatarView.tag = null
        this.dateView.tag = null
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Bit 3 (8) forces a full rebind; executeBindings tests mask 9, which covers bits 0 and 3
     * together.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Stores the comment in mChannelViewModel, marks bit 0, and notifies variable id 14 before
     * scheduling the rebind.
     */
    open fun setItem(variable: CommentItemModel?) {
        this.mChannelViewModel = variable
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Returns true for ids 14, 16 and 25 and false for any other id; only id 14 stores a value.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (14 == variableId) {
            setItem(variable as CommentItemModel?)
        } else if (16 == variableId) {
            val itemClickListener = variable as ItemClickListener<*>?
        } else if (25 == variableId) {
            val lateral = variable as Int
        } else {
            z = false
        }
        return z
    }

    /**
     * No observable fields are registered, so a field change never marks anything dirty.
     */
    public override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val comment = this.mChannelViewModel
        var uploaderNameAndDate: String? = null
        var avatarUrl: String? = null
        var replyCount: String? = null
        var content: CharSequence? = null
        var likeCount: String? = null
        // When a bit is set but the item is null, every value stays null, so the text views are
        // cleared and loadImage receives a null url.
        if (dirty and 9 != 0L && comment != null) {
            uploaderNameAndDate = comment.uploaderNameAndDate
            avatarUrl = comment.avatarUrl
            replyCount = comment.getReplyCountText()
            content = comment.content
            likeCount = comment.item.likeCount
            // A like count of exactly "0" is shown as empty text instead of a zero.
            if (likeCount != null && likeCount == "0") {
                likeCount = ""
            }
        } else {
            likeCount = null
        }
        if (dirty and 9 != 0L) {
            this.titleView.text = replyCount
            this.subtitleView.text = likeCount
            this.countView.text = content
            // The default avatar drawable is passed in both drawable slots of loadImage.
            loadImage(
                this.avatarView, avatarUrl, ViewDataBinding.getDrawableFromResource(
                    this.avatarView,
                    com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
                ), ViewDataBinding.getDrawableFromResource(
                    this.avatarView,
                    com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
                ), 0, 0, false
            )
            this.dateView.text = uploaderNameAndDate
        }
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            // Lets mapBindings find these four views by view id and place them at slots 6 to 9 of
            // its array.
            viewIdMap.put(R.id.f7, 6)
            viewIdMap.put(R.id.f2, 7)
            viewIdMap.put(R.id.f1, 8)
            viewIdMap.put(R.id.f5, 9)
        }
    }
}
