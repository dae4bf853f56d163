/*
 * Checks that a like placed through CommentActions still shows when the comment list is loaded
 * again. The test signs in on StubHost and opens the video's detail through the parser, so the
 * first comment page can be found. It then likes one comment that is not yet liked and reloads
 * page one. The same comment must come back toggled, with its count one higher.
 */
package app.comment2

import app.StubHost
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import request.param.RequestParam

/** Comments of a video through CommentActions (the comment pages' repository) and the parser (258). */
@RunWith(RobolectricTestRunner::class)
class CommentActionsTest {
    private val video = "https://www.youtube.com/watch?v=kLabPasta01"

    @Before
    fun setUp() = StubHost.start()

    @Test
    fun aLikedCommentShowsLikedWhenTheListIsLoadedAgain() = runBlocking {
        StubHost.signIn()
        // The comments open under the video page, which leaves the first page's continuation.
        ParserHolder.getParser()!!.requestVideoDetailInfo(object : RequestParam("detail"), IRequestDetailParam {
            override var url = video
            override var coverAnalyse = false
        })
        // Picks the first comment whose like is not toggled. first throws if every comment on the
        // page is already liked, so the stub's comment data must hold at least one unliked
        // comment.
        val first = CommentActions.loadComments(video, null, false).commentList.first { !it.likeAction.isToggled }

        CommentActions.likeComment(video, first, true)

        // single also fails if the reload lists the id twice.
        val again = CommentActions.loadComments(video, null, false).commentList.single { it.id == first.id }
        assertTrue(again.likeAction.isToggled)
        // Both counts go through toLong, so a count of 12 before the like must read 13 after the
        // reload.
        assertEquals(first.likeCount.toLong() + 1, again.likeCount.toLong())
    }
}
