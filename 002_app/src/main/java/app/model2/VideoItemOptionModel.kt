package app.model2

import com.ixvonex.extractor.base.ytb.model.IVideoItemOption
import java.io.Serializable

/**
 * One entry of a video's option menu (its type, and the url, endpoint and tracking params the
 * action is sent with), copied from the extractor model.
 */
class VideoItemOptionModel(option: IVideoItemOption) : Serializable {
    val url: String = option.url
    val trackingParams: String = option.trackingParams
    val type: String = option.type
    val endPoint: String = option.endPoint
}
