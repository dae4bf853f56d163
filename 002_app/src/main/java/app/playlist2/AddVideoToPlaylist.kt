/*
 * Sends a video-playlist request when the single is subscribed. The parameter object is built from
 * the endpoint url, tracking params, endpoint, restricted-mode flag and cookie given at
 * construction, plus the app language and content country read at call time. The emitter receives
 * true only for a response with code 200; any other outcome goes to the else branch.
 */
package app.playlist2

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AddVideoToPlaylist<T>(
    private val endpointUrl: String,
    private val trackingParams: String,
    private val endpoint: String,
    private val restrictedMode: Boolean,
    private val cookie: String
) : SingleOnSubscribe<Boolean> {

    override fun a(callback: SingleEmitter<Boolean>) {
        // If PlaylistState.hotFixParser is null, the request is skipped and response is null,
        // which then fails the 200 check below.
        val response = PlaylistState.hotFixParser?.requestVideoPlaylist(object : IRequestVideoPlaylistParam {
            override var isRequestMore: Boolean = false

            override var isMobilePage: Boolean = false

            override var extra: Any? = null

            override var serviceEndpoint: IPlaylistOptionItem.IServiceEndpoint =
                object : IPlaylistOptionItem.IServiceEndpoint {
                    override var url: String = endpointUrl

                    override var trackingParams: String = this@AddVideoToPlaylist.trackingParams

                    override var endpoint: String = this@AddVideoToPlaylist.endpoint
                }

            override var isRestrictedMode: Boolean = restrictedMode

            override var language: String = LocaleUtil.appLanguage

            override var country: String = LocaleUtil.contentCountry

            // The tab tag here is a fixed string, separate from TAB_TAG_PLAYLIST used by the
            // playlist loader.
            override var tabTag: String = "UserAssetsPlayList#requestPlaylist"

            override var cookie: String = this@AddVideoToPlaylist.cookie
        })
        if (callback.c()) return
        if (response?.code == 200) {
            callback.a(true)
        } else {
            callback.a(
                xq.b("")
            )
        }
    }
}
