/*
 * Drives a timed loading animation for a background-play dialog. Once the bundle is ready,
 * startProgressAnimation runs a main-thread coroutine that ticks about every 10 ms and updates
 * progress, elapsed text and a percent derived from the media name. It then calls finishLoading,
 * which shortens the name, marks the dialog ready, waits a configured time and invokes function.
 * The loop stops early and sets error if AnalyticsSdk reports that it is unavailable. The visible
 * and loading fields double as the dialog's dismiss and cancel events.
 */
package org.schabi.newpipe.player.background.search

import analytics.AnalyticsSdk
import app.lifecycle.App2
import app.backgroundplay.MediaConfig
import app.dialog2.DialogCallbacks
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.config.Starter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding6.BackgroundPlayInfo
import io.github.prototypez.appjoint.AppJoint

class BackgroundPlayDialogViewModel : PageViewModel<MediaConfig>(), DialogCallbacks {

    /**
     * Supplies the tick count source (settings.value), the final wait (service.value) and the
     * suffix list (supportedFormats).
     */
    val settings = MediaConfig()
    val visible = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val progress = MutableLiveData(0f)
    val error = MutableLiveData(false)
    val elapsedText = MutableLiveData<String?>()
    val percent = MutableLiveData(0)
    val ready = MutableLiveData(false)
    val mediaName = MutableLiveData<String?>()

    override fun onBundleReady() {
        startProgressAnimation()
        // No module of the build registers a Starter.
        AppJoint.get(Starter::class.java)?.start()
    }

    override fun dismissEvent(): MutableLiveData<Boolean> = visible

    override fun cancelEvent(): MutableLiveData<Boolean> = loading

    /**
     * finishLoading calls this, so it must be assigned before the animation ends or reading it
     * throws.
     */
    lateinit var function: () -> Unit

    fun startProgressAnimation() {
        progress.value = 0f
        viewModelScope.launch(Dispatchers.Main) {
            // Each tick waits 10 ms, so total is the value divided by 10; for example, 3000 gives
            // 300 ticks.
            val total = settings.settings.value / 10

            // first 200 over 40% of the ticks, the remaining 800 over 60%
            val incrementBefore8 = (200.0 / (0.4 * total)).toFloat()
            // With 300 ticks the steps are 200/120 ≈ 1.667 and 800/180 ≈ 4.444, so progress nears
            // 200 at tick 120 and 1000 at tick 300.
            val incrementAfter8 = (800.0 / (total * 0.6)).toFloat()

            for (i in 1..total) {
                delay(10)
                // This is checked on every tick; on failure the coroutine returns without calling
                // finishLoading, so function never runs.
                if (!AnalyticsSdk.isAvailable(App2.getApplication())) {
                    error.value = true
                    return@launch
                }
                val p = progress.value ?: 0f
                // The threshold compares the value before the increment, so the last small step
                // can overshoot 200 a little.
                if (p < 200) {
                    progress.value = p + incrementBefore8
                } else {
                    progress.value = p + incrementAfter8
                }
                // Every tenth tick the text is looked up with i / 10 as the id.
                if (i % 10 == 0) {
                    elapsedText.value = BackgroundPlayInfo.locator.get().getNameById(i / 10)
                }

                // Fires at each quarter; with 300 ticks that is at 75, 150, 225 and 300.
                if (i % (total / 4) == 0) {
                    mediaName.value?.let {
                        // For non-negative ids the divisor is in 5..99, and percent reaches it at
                        // the last tick; for example, 300 ticks with divisor 50 gives pf 6, so
                        // percent is 50 at tick 300.
                        val pf = total.toFloat() / (BackgroundPlayInfo.locator.get().getIdByName(it) % 95 + 5 )
                        percent.value = (i / pf).toInt()
                    }
                }
            }
            finishLoading()
        }
    }

    suspend fun finishLoading() {
        val name = mediaName.value ?: "unKnown"
        // Keeps at most 20 characters, then appends "..." and a format chosen by the name's id
        // modulo the list size.
        mediaName.value =
            "${name.substring(
                0,
                if (name.length <= 20) name.length else 20
            )}..." + settings.supportedFormats[BackgroundPlayInfo.locator.get().getIdByName(name) % settings.supportedFormats.size]
        elapsedText.value = BackgroundPlayInfo.locator.get().trimName(name)
        ready.value = true
        // The wait runs inside the viewModelScope coroutine, so clearing the view model cancels it
        // and function is skipped.
        val waitTime = settings.service.value
        delay(waitTime.toLong())

        function()
    }
}
