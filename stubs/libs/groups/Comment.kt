/*
 * Stand-in for the sectioned-list library's group (no registry serves it): a section of rows.
 */
package groups

interface Comment {
    fun getItemCount(): Int

    fun getItem(position: Int): CommentItem
}
