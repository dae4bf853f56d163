/*
 * LiveData observer that casts each emitted value to String and writes it into the fragment's
 * username text.
 */
package app.comment.adapter

import androidx.lifecycle.Observer
import org.schabi.newpipe.comment.ui.CommentsFragment

class CommentCountObserver<T>(private val fragment: CommentsFragment) : Observer<T> {

    override fun onChanged(value: T) {
        fragment.binding.username.text = value as String
    }
}
