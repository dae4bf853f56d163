/*
 * Binds one CommentRowItem to a nine-view reply row: content, like count, author-and-date line and
 * avatar. Setting the item marks bit 0 and invalidateAll marks bit 3. executeBindings rewrites all
 * four bound outputs whenever either bit is set. No fields are observed, so later changes inside
 * the item are not picked up until the item is set again or the binding is invalidated.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.handler.ItemClickListener
import app.comment.header.CommentRowItem
import app.ui.loadImage
import androidx.databinding.DataBindingComponent
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Receives the nine views from mapBindings and passes them to the base class in its parameter
 * order. Slots 5 to 8 come from viewIdMap.
 */
open class CommentReplyBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ChannelHeaderBinding(
    bindingComponent,
    view,
    0,
    bindings[0] as ConstraintLayout,
    bindings[1] as CircleImageView,
    bindings[8] as ImageView,
    bindings[7] as ImageView,
    bindings[6] as ImageView,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[4] as TextView,
    bindings[2] as TextView
) {
    /**
     * Starts with every bit set, so the binding reports pending work until its first bind.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIdMap)
    )

    /**
     * Clears the tags mapBindings relied on, tags the root with this binding, and schedules the
     * first full bind.
     */
    init {
        this.headerLayout.tag = null
        this.avatar.tag = null
        this.title.tag = null
        this.duration.tag = null
        this.count.tag = null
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
     * Bit 3 (8) forces a full rebind; executeBindings checks mask 9, covering it and the item bit.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Stores the row item in model, marks bit 0, and notifies variable id 14 before requesting a
     * rebind.
     */
    open fun setItem(variable: CommentRowItem?) {
        this.model = variable
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Returns true for ids 14, 16 and 25 and false otherwise; only id 14 stores anything.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (14 == variableId) {
            setItem(variable as CommentRowItem?)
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
     * No observed fields exist here, so this always returns false.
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
        val reply = this.model
        var uploaderNameAndDate: String? = null
        var avatarUrl: String? = null
        var content: CharSequence? = null
        var likeCount: String? = null
        // With a null item, every value stays null, so the text views are cleared and loadImage
        // gets a null url.
        if (dirty and 9 != 0L && reply != null) {
            uploaderNameAndDate = reply.uploaderNameAndDate
            avatarUrl = reply.avatarUrl
            content = reply.content
            likeCount = reply.item.likeCount
            // A like count of exactly "0" is replaced by empty text.
            if (likeCount != null && likeCount == "0") {
                likeCount = ""
            }
        } else {
            likeCount = null
        }
        if (dirty and 9 != 0L) {
            // The default avatar drawable fills both drawable arguments of loadImage.
            loadImage(this.avatar, avatarUrl, ViewDataBinding.getDrawableFromResource(
                this.avatar,
                com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
            ), ViewDataBinding.getDrawableFromResource(
                this.avatar,
                com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default
            ), 0, 0, false)
            // title shows the content, duration the like count and count the author-and-date line;
            // the pairing follows these assignments, not the view names.
            this.title.text = content
            this.duration.text = likeCount
            this.count.text = uploaderNameAndDate
        }
    }

    companion object {
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            // Lets mapBindings find these four views by id and place them at slots 5 to 8.
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.zd, 5)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.lk, 6)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.ld, 7)
            viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.lc, 8)
        }
    }
}
