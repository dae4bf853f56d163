/*
 * Keeps comment-reply state in observable holders that coroutines write to and screens read. C0
 * disposes the collected disposables.
 */
package app.replies

import androidx.lifecycle.LiveData
import comment.Comment
import app.lifecycle2.i0
import app.lifecycle2.t0

class CommentRepliesViewModel : t0() {

    val disposables = kn.b()

    sealed class RepliesState {
        data class LoadedState(val replies: List<Comment>) : RepliesState()
        data class ErrorState(val error: Throwable? = null) : RepliesState()
    }

    val mutableState: i0<RepliesState> = i0()
    /**
     * Observers get the read-only LiveData type, so only code holding mutableState can write to
     * it.
     */
    val state: LiveData<RepliesState> = mutableState

    val mutableError: i0<String> = i0()
    val mutableAction: i0<String> = i0()

    override fun C0() {
        disposables.dispose()
    }
}
