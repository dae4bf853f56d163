/*
 * Edits the comment list held in a MutableLiveData and republishes it so observers redraw. Entries
 * are matched as CommentItemModel by their item id. Most edits first search for a match and
 * publish only if one was found. Like and reply-count edits change the matched items in place,
 * then reassign the list to notify observers. Counts are strings that go through parseCount and
 * are clamped at zero.
 */
package app.comment.adapter

import app.binding.handler.Item as Item2
import app.comment.model.CommentItemModel
import app.comment2.CommentAction2 as CommentAction
import androidx.lifecycle.MutableLiveData
import kotlin.math.max

class CommentListEditor(private val bindData: MutableLiveData<List<Item2>>) {

    private fun getItems() = bindData.value

    /**
     * An empty string counts as 0. Non-numeric text yields null, and callers then leave that count
     * unchanged.
     */
    private fun String.parseCount() = if (this == "") {
        0
    } else {
        toIntOrNull()
    }

    /**
     * 添加评论
     */
    fun addItem(item: CommentItemModel) {
        // A missing list is treated as empty, so the first comment still gets published.
        val items = getItems() ?: emptyList()
        val fields = items.toMutableList()
        fields.add(item)
        bindData.value = fields
    }

    /**
     * 点赞操作
     */
    fun applyLikeEvent(event: CommentAction.CommentState) {
        val items = getItems()
        items?.let { originalFields ->
            var update = false
            originalFields.forEach {
                if (it is CommentItemModel && it.item?.id == event.commentId) {
                    it.item?.apply {
                        // The count changes only when the toggle state flips. For example, "5"
                        // with the toggle off and isDisliked true becomes "6".
                        if (event.isDisliked != likeAction.isToggled) {
                            val action = if (event.isDisliked) {
                                1
                            } else {
                                -1
                            }
                            likeCount.parseCount()?.let {
                                likeCount = max(0, it + action).toString()
                            }
                        }
                        // Both toggles are set whether or not the count changed, so a repeated
                        // event only re-syncs the flags.
                        likeAction.isToggled = event.isDisliked
                        dislikeAction.isToggled = event.isFlagged
                    }
                    update = true
                }
            }
            if (update) {
                // This is the same list instance, mutated in place. Reassigning it is what
                // notifies observers.
                bindData.value = originalFields
            }
        }
    }

    /**
     * 删除评论
     */
    fun removeItem(commentId: String) {
        val items = getItems()
        items?.let { originalFields ->
            var update = false
            val fields = originalFields.filter {
                // This keeps entries that do not match and flags when at least one was dropped, so
                // a missing id publishes nothing.
                !(it is CommentItemModel && it.item?.id == commentId).also {
                    if (it) {
                        update = true
                    }
                }
            }
            if (update) {
                bindData.value = fields
            }
        }
    }


    /**
     * 回复数加一；原本没有回复时返回 true
     */
    fun removeReplies(event: CommentAction.CommentItemReplace): Boolean {
        val parentId = event.commentId
        // This collects the comment objects whose id is the parent id. Duplicates are all updated.
        val originalList = (getItems()?.mapNotNull { if (it is CommentItemModel && it.item?.id == parentId) it.item else null } ?: emptyList()).toMutableList()
        if (originalList.isEmpty()) {
            return false
        }
        var parentCleared = false
        originalList.forEach {
            // A non-empty count other than "0" is incremented. For example, "3" becomes "4" and
            // the call returns false.
            if (it.replyCount.isNotEmpty() && it.replyCount != "0") {
                it.replyCount.parseCount()?.let { count ->
                    it.replyCount = max(0, count + 1).toString()
                }
            } else {
                // An empty or "0" count is left untouched, and true is returned so the caller can
                // react to a first reply.
                parentCleared = true
            }
        }
        if (!parentCleared) {
            bindData.value = getItems()
        }
        return parentCleared
    }

    /**
     * Adds replyNumber, which may be negative, to the matching comments' reply counts, never going
     * below 0. For example, "2" with -5 becomes "0".
     */
    fun adjustReplyCount(commentId: String, replyNumber: Int) {
        var update = false
        getItems()?.forEach {
            if (it is CommentItemModel && it.item?.id == commentId) {
                it.item?.replyCount?.parseCount()?.let { i ->
                    it.item?.replyCount = max(0, i + replyNumber).toString()
                }
                // This is set even when the count could not be parsed, so the list is still
                // republished.
                update = true
            }
        }
        if (update) {
            bindData.value = getItems()
        }
    }

    fun replaceItem(commentId: String, newItem: CommentItemModel){
        var update = false
        // Builds a new list with every match swapped for newItem. An empty or absent list
        // publishes nothing.
        val fields = getItems()?.map {
            if(it is CommentItemModel && it.item?.id == commentId) {
                update = true
                newItem
            } else {
                it
            }
        }
        if(update){
            bindData.value = fields
        }
    }
}
