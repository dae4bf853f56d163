/*
 * Sends a create-playlist request through the shared playlist parser and reduces its reply to a
 * nullable Boolean. The constructor captures the video, title, tracking data, restricted-mode flag
 * and cookie. request() copies them into a one-off parameter object with paging and mobile-page
 * turned off, the current app language and content country, and a fixed tab tag.
 */
package app.playlist3

import com.ixvonex.extractor.base.ytb.model.param.IRequestCreatePlaylistParam
import app.core2.LocaleUtil

class CreatePlaylistCoroutine(

    private val videoId: String,
    private val title: String,
    private val trackingParams: String,
    private val restrictedMode: Boolean,
    private val reCaptchaCookie: String,
) {

    suspend fun request(): Boolean? {

        // Returns null when no parser is available or the parser gives no response; otherwise it
        // returns the response's data.
        return PlaylistParserHolder.parser?.let { parser ->
            parser.requestCreatePlaylist(
                object : IRequestCreatePlaylistParam {
                    // The videoId value is passed on as the request's video URL.
                    override var videoUrl: String = this@CreatePlaylistCoroutine.videoId
                    override var title: String = this@CreatePlaylistCoroutine.title
                    override var trackingParams: String = this@CreatePlaylistCoroutine.trackingParams
                    override var isRequestMore: Boolean = false
                    override var isMobilePage: Boolean = false
                    override var isRestrictedMode: Boolean = this@CreatePlaylistCoroutine.restrictedMode
                    override var language: String = LocaleUtil.getAppLanguage()
                    override var country: String = LocaleUtil.getContentCountry()
                    override var tabTag: String = "UserAssetsPlayList#requestCreatePlaylist"
                    override var cookie: String = this@CreatePlaylistCoroutine.reCaptchaCookie
                    override var extra: Any? = null
                }
            )?.data
        }
    }
}
