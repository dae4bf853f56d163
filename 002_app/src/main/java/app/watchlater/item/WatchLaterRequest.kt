/*
 * Holds the parameters for a watch-later request. The video, restricted-mode flag and cookie come
 * from the caller, while language and country are read from LocaleUtil each time an instance is
 * created.
 */
package app.watchlater.item

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam

class WatchLaterRequest(
    override var videoItem: IVideoItem,
    override var isRestrictedMode: Boolean,
    override var cookie: String,
): IRequestWatchLaterParam {
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var extra: Any? = null
    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    /**
     * The same tag for every instance, since the constructor cannot change it.
     */
    override var tabTag: String = "add_watch_later"
}
