/*
 * Binds one CommentItemModel to an eleven-view comment row: content, like count, reply count, a
 * formatted reply line, author-and-date line and avatar. The item setter marks bit 0 and
 * invalidateAll marks bit 3. executeBindings reads the item and writes every bound view whenever
 * either bit is set. Nothing inside the item is observed, so a change there appears only after the
 * item is set again or the binding is invalidated.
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

/**
 * Takes the eleven views from mapBindings and passes them to the base class in its parameter
 * order. Slots 7 to 10 come from viewIdMap.
 */
open class CommentItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ChannelItemBinding(
    bindingComponent,
    view,
    0,
    bindings[0] as ConstraintLayout,
    bindings[1] as CircleImageView,
    bindings[9] as ImageView,
    bindings[8] as ImageView,
    bindings[3] as TextView,
    bindings[7] as TextView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[2] as TextView,
    bindings[10] as View
) {
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * mapBindings fills eleven slots from the inflated view tree, using viewIdMap for views it
     * finds by id.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIdMap)
    )

    /**
     * Clears the tags mapBindings used to find the bound views, tags the root with this binding,
     * and schedules the first full bind.
     */
    init {
        this.rootLayout.tag = null
        this.avatarView.tag = null
        this.nameView.tag = null
        this.countView.tag = null
        this.dateView.tag = null
        this.durationView.tag = null
        this.statsView.tag = null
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
     * Bit 3 (8) marks a full rebind; together with bit 0 it forms the mask 9 that executeBindings
     * tests.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Stores the comment, marks bit 0 and notifies variable id 14 before scheduling the rebind.
     */
    override fun setChannelViewModel(variable: CommentItemModel?) {
        this.mChannelViewModel = variable
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Returns true for ids 14, 16 and 25 and false for any other id; only id 14 changes what is
     * bound.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (14 == variableId) {
            setChannelViewModel(variable as CommentItemModel?)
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
     * No fields are observed, so this never requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Copies and clears the dirty bits under the lock, then rebuilds every view at once when bit 0
     * or bit 3 is set.
     */
    public override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val comment = this.mChannelViewModel
        var string: String? = null
        var uploaderNameAndDate: String? = null
        var avatarUrl: String? = null
        var likeCount: String? = null
        var replyCount: String? = null
        var content: CharSequence? = null
        if (dirty and 9 != 0L) {
            if (comment != null) {
                uploaderNameAndDate = comment.uploaderNameAndDate
                avatarUrl = comment.avatarUrl
                replyCount = comment.getReplyCountText()
                content = comment.content
                likeCount = comment.item.likeCount
                // A like count of exactly "0" becomes empty text, so no zero is shown.
                if (likeCount != null && likeCount == "0") {
                    likeCount = ""
                }
            } else {
                likeCount = null
            }
            // Formats string resource ud with replyCount as its argument. This runs whenever the
            // mask matches, even with no item, in which case the argument is null.
            string = this.durationView.resources.getString(free.pure.youtube.advanced.tuber.R.string.ud, replyCount)
        }
        if (dirty and 9 != 0L) {
            // Loads the avatar, with the default avatar drawable passed in both drawable slots.
            loadImage(
                this.avatarView, avatarUrl, ViewDataBinding.getDrawableFromResource(
                    this.avatarView,
                    com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
                ), ViewDataBinding.getDrawableFromResource(
                    this.avatarView,
                    com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
                ), 0, 0, false
            )
            this.nameView.text = content
            this.countView.text = likeCount
            this.dateView.text = replyCount
            this.durationView.text = string
            this.statsView.text = uploaderNameAndDate
        }
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            // These four view ids map to slots 7 to 10 of the mapBindings array.
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.zd, 7)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.ld, 8)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.lc, 9)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.a0c, 10)
        }
    }
}
