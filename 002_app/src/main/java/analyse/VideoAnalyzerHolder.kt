package analyse

import com.ixvonex.extractor.base.ytb.analysis.IVideoAnalyzer
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

class VideoAnalyzerHolder {

    /**
     * Looked up once when the companion object is first used; null if the service is absent or of
     * another type.
     */
    companion object {
        // 265 is the hot-fix proxy service key of the video analyzer
        val videoAnalyzer : IVideoAnalyzer? = HotFixProxyServiceHelper.getHotFixProxyService(265) as? IVideoAnalyzer
    }

}
