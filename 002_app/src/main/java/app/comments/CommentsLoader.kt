/*
 * Fetches the first page of comments for one video URL through a hot-fix parser. It then shows the
 * count, the first comment's text and its author's avatar in the comment group of the video detail
 * screen. The parser is looked up once and kept in HotFixParserHolder, so later loaders reuse it.
 * The request runs on the caller's coroutine context, and only the view updates switch to the main
 * thread. An absent or empty result hides the comment group.
 */
package app.comments

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.databinding.base.loadWithOptions
import rt.ImageDisplayConstants
import t1.PrefsHelper
import app.core2.AppApplication
import app.core2.LocaleUtil
import app.history3.CommentsListener
import app.history3.VideoDetailListener

class CommentsLoader(
    private val url: String,
    private val listener: CommentsListener?
) {

    suspend fun load() {
        // If the lookup returns null, the holder stays empty and the lookup is retried on the next
        // load. In that case this request yields no comments.
        if (HotFixParserHolder.parser == null)
            HotFixParserHolder.parser =
                HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser?
        val key = AppApplication.app.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode is on unless the preference has been set to false.
        val restrictedMode : Boolean = PrefsHelper.getSharedPreferences(AppApplication.app).getBoolean(key, true)
        val cookieKey = AppApplication.app.getString(R.string.recaptcha_cookies_key)
        val cookies = PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getString(cookieKey, "") ?: ""
        val paramItem = object : IRequestCommentListParam {
            override var url: String = this@CommentsLoader.url
            // Only the first page is requested, with no explicit sort order.
            override var isRequestMore: Boolean = false
            override var isMobilePage: Boolean = false
            override var isRestrictedMode: Boolean = restrictedMode
            override var language: String = LocaleUtil.getAppLanguage()
            override var country: String = LocaleUtil.getContentCountry()
            override var tabTag: String = "commentList"
            override var cookie: String = cookies
            override var sortType: IComments.ISortType? = null
            override var extra: Any? = null
        }
        val comments = HotFixParserHolder.parser?.requestCommentList(paramItem).let {
            it?.data
        }
        withContext(Dispatchers.Main) {
            // With no listener, the fetched result is dropped and no view is touched.
            if (listener == null) {
                return@withContext
            }
            // Here and below, the listener must be a VideoDetailListener, because it is cast
            // without a check. An empty result hides the group even when the activity is already
            // gone.
            if (comments == null || comments.commentList.isEmpty()) {
                (listener as VideoDetailListener).fragment.normalCommentGroup?.visibility = View.GONE
            } else {
                val detailFragment = (listener as VideoDetailListener).fragment
                val activity: Activity? = detailFragment.activity

                // The load can finish after the screen has closed or after comments were hidden.
                // So views are touched only while the activity is alive and comments are shown.
                if (activity == null || activity.isFinishing || activity.isDestroyed
                    || detailFragment.isCommentsHidden
                ) return@withContext
                val commentGroup = detailFragment.normalCommentGroup?.apply {
                    visibility = View.VISIBLE
                }?: return@withContext
                commentGroup.findViewById<TextView>(free.pure.youtube.advanced.tuber.R.id.yb).text = comments.commentCount
                // The list is known to be non-empty here, so index 0 exists.
                val firstComment = comments.commentList[0]
                val commentContentView =
                    commentGroup.findViewById<TextView>(free.pure.youtube.advanced.tuber.R.id.ya)
                val commentAuthorImage =
                    commentGroup.findViewById<CircleImageView>(free.pure.youtube.advanced.tuber.R.id.kc)
                commentContentView.text = firstComment.desc
                firstComment.channelImage.loadWithOptions(
                    commentAuthorImage,
                    ImageDisplayConstants.avatarOptions
                )
            }
        }
    }
}
