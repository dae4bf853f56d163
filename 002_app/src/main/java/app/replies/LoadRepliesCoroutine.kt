/*
 * Waits one second, then passes a LoadedState with a single AvatarItem to mutableState.b.
 */
package app.replies

import app.avatar.AvatarItem
import kotlinx.coroutines.delay

class LoadRepliesCoroutine(private val viewModel: CommentRepliesViewModel) {

    suspend fun loadReplies() {
        delay(1000)
        viewModel.mutableState.b(
            CommentRepliesViewModel.RepliesState.LoadedState(listOf(AvatarItem(true, ""))))
    }
}
