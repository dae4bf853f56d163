package analyse

import com.ixvonex.extractor.base.ytb.analysis.IVideoAnalyzer
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoAnalyzerHolder {

    /**
     * Analyses one video url off the main thread; null when it fails or no analyzer is available.
     */
    suspend fun analyse(url: String): IAnalyseInfo? = withContext(Dispatchers.IO) { fetchVideoInfo(url)?.takeIf { it.isSuccessful } }

    /**
     * Looked up once when the companion object is first used; null if the service is absent or of
     * another type.
     */
    companion object {
        // 265 is the hot-fix proxy service key of the video analyzer
        val videoAnalyzer : IVideoAnalyzer? = HotFixProxyServiceHelper.getHotFixProxyService(265) as? IVideoAnalyzer
    }

}
