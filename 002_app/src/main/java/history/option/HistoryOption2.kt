package history.option

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import java.io.Serializable

/**
 * A history action the page offered (clear, pause/resume, remove one entry), kept so it can be
 * sent back with its feedback token; passed to the options dialog in its arguments. A missing
 * option gives empty fields.
 */
class HistoryOption2(option: IHistoryOption?) : Serializable {
    val type: String = option?.type ?: ""
    val trackingParams: String = option?.trackingParams ?: ""
    val feedbackToken: String = option?.feedbackToken ?: ""
}
