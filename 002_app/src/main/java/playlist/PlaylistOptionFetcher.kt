/*
 * Builds one playlist-option request for a video and sends it through the shared parser held by
 * PlaylistParserHolder. The video URL, restricted-mode flag and cookie come from the constructor,
 * while language and country are read from LocaleUtil each time a request object is built.
 */
package playlist

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IPlaylistOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistOptionParam

class PlaylistOptionFetcher(
    private val videoUrl: String,
    private val restrictedMode: Boolean,
    private val reCaptchaCookie: String
) {
    fun fetchPlaylistOption(): IPlaylistOption? {
        // If the parser is null the call is skipped and the method returns null.
        PlaylistParserHolder.parser?.requestPlaylistOption(object : IRequestPlaylistOptionParam {

            override var videoUrl: String = this@PlaylistOptionFetcher.videoUrl

            override var isRequestMore: Boolean = false

            override var isMobilePage: Boolean = false

            override var isRestrictedMode: Boolean = restrictedMode

            override var language: String = LocaleUtil.getAppLanguage()

            override var country: String = LocaleUtil.getContentCountry()

            override var tabTag: String = "UserAssetsPlayList#getPlaylistAddList"

            override var cookie: String = reCaptchaCookie

            override var extra: Any? = null

        })?.data?.let { return it }
        return null
    }
}
