/*
 * Drives an analysis page. When the bundle is ready, one main-thread coroutine advances a
 * simulated progress value toward 970. A second coroutine runs the analyser on url, if url is set,
 * and passes the result to function. url and function must be set before onBundleReady.
 */
package com.ixvonex.module.analyse_impl.analyse_download

import android.os.SystemClock
import analyse.VideoAnalyzerHolder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AnalyseDownloadViewModel : PageViewModel<VideoAnalyzerHolder>() {
    val repository = VideoAnalyzerHolder()
    val progress = MutableLiveData<Float>(0f)
    val url = MutableLiveData<String>()
    val startAnalysis = MutableLiveData<Boolean>(false)
    val startTime = MutableLiveData<Long>()

    /**
     * Must be assigned before onBundleReady runs with url set, or the call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var function: (IAnalyseInfo?) -> Unit

    override fun onBundleReady() {
        viewModelScope.launch(Dispatchers.Main) {
            // Each tick waits 50 ms. Progress goes 0 to 500 in 50s (10 ticks), then to 800 in 5s
            // (60), to 900 in 1s (100), and to 970 in 0.5s (140). That is 310 ticks, about 15.5 s,
            // then the loop stops.
            while ((progress.value ?: 0f) < 970f) {
                // Read before the delay, so any write to progress during the wait is overwritten.
                val p = progress.value ?: 0f
                delay(50)
                when {
                    p < 500 -> {
                        progress.value = p + 50
                    }
                    p < 800 -> {
                        progress.value = p + 5
                    }
                    p < 900 -> {
                        progress.value = p + 1
                    }
                    p < 970 -> {
                        progress.value = p + 0.5f
                    }
                }
            }
        }

        // Elapsed-realtime clock, which is unaffected by wall-clock changes.
        startTime.value = SystemClock.elapsedRealtime()

        // With no url, no analysis runs and function is never called.
        url.value?.let { url ->
            viewModelScope.launch(Dispatchers.Main) {
                val result = repository.analyse(url)
                function(result)
            }
        }
    }
}
