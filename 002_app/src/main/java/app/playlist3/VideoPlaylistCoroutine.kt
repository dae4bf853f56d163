/*
 * Sends a video-playlist request through the shared playlist parser for a service endpoint taken
 * from a playlist option item. request() wraps the endpoint, restricted-mode flag and cookie in a
 * one-off parameter object with paging and mobile-page turned off, the app language and content
 * country, and a fixed tab tag.
 */
package app.playlist3

import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam
import app.core2.LocaleUtil

class VideoPlaylistCoroutine(

    private val endpoint: IPlaylistOptionItem.IServiceEndpoint,
    private val restrictedMode: Boolean,
    private val reCaptchaCookie: String,
) {

    suspend fun request(): Boolean? {

        // Returns null when the parser is missing or gives no response; otherwise it returns the
        // response's data.
        return PlaylistParserHolder.parser?.let { parser ->
            parser.requestVideoPlaylist(
                object : IRequestVideoPlaylistParam {
                    override var isRequestMore: Boolean = false
                    override var isMobilePage: Boolean = false
                    override var language: String = LocaleUtil.getAppLanguage()
                    override var tabTag: String = "UserAssetsPlayList#requestPlaylist"
                    override var extra: Any? = null
                    override var isRestrictedMode: Boolean = this@VideoPlaylistCoroutine.restrictedMode
                    override var country: String = LocaleUtil.getContentCountry()
                    override var serviceEndpoint: IPlaylistOptionItem.IServiceEndpoint = this@VideoPlaylistCoroutine.endpoint
                    override var cookie: String = this@VideoPlaylistCoroutine.reCaptchaCookie
                },
            )?.data
        }
    }
}
