package app.model2

import com.ixvonex.extractor.base.ytb.model.IVideoItemOption
import java.io.Serializable

/**
 * One entry of a video item's option menu (e.g. remove from history), kept with the item so the
 * menu can send it back.
 */
class VideoItemOptionModel(option: IVideoItemOption) : Serializable {
    val url: String = option.url
    val trackingParams: String = option.trackingParams
    val type: String = option.type
    val endPoint: String = option.endPoint
}
