/*
 * Shows a download-analysis screen for one url and reports its outcome through the tracking
 * service. It reads the url and the tracking params from its arguments, gives the url to its view
 * model and registers `result` as the view model's callback. Tracking events go out as "begin" in
 * onCreate, as "succ" or "fail" when a result arrives, and as "cancel" in onDestroy if no result
 * was handled. A result that arrives after state is saved is held and replayed in onResume, and
 * handling a result pops this fragment off the back stack.
 */
package analyse

import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.lanvotix.api.IAnalyseLanvoTix as LanvoTixService
import app.core2.AnalyseReporter
import app.lifecycle2.getAppCompatActivity
import app.lifecycle2.showToast
import app.layout.LayoutConfig
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.module.analyse_impl.analyse_download.AnalyseDownloadViewModel
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint

class AnalyseDownloadFragment : MvvmFragment() {

    private val urlLazy = lazy { arguments?.getString("url") }
    /**
     * The arguments must contain "data_buried_point_params", because a missing value makes the
     * non-null cast throw on first access.
     */
    private val lanvoTixParamsLazy = lazy { arguments?.getSerializable("data_buried_point_params") as ILanvoTixTransmit }

    /**
     * Holds a result that arrived after state was saved, until onResume replays it.
     */
    private var pendingResult: PendingResult? = null

    override fun createViewModel(): ScreenLifecycle {
        // The url and the callback are set on the view model as it is created, so it can start
        // analysing and then call back into `result`.
        return getCurrentPageViewModel(AnalyseDownloadViewModel::class.java).apply {
            url.value = getUrl()
            function = this@AnalyseDownloadFragment::result
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        with(getViewModel() as AnalyseDownloadViewModel) {
            // `result` sets startAnalysis to true before popping, so "cancel" is sent only when
            // the screen goes away without a handled result.
            if (startAnalysis.value != true) {
                with(LanvoTixService.getService()) {
                    trackEvent(
                        getUrl(),
                        buildKeyParams("cancel"),
                        getTimedParams(SystemClock.elapsedRealtime() - (startTime.value ?: 0L)),
                        *getLanvoTixParams().toPairArray()
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {
    }

    override fun onResume() {
        super.onResume()
        pendingResult?.also { ret ->
            pendingResult = null
            result(ret.info)
        }
    }

    private fun result(info: IAnalyseInfo?) {
        // Once state is saved, popBackStack would throw IllegalStateException, so the result waits
        // for onResume.
        if (isStateSaved) {
            pendingResult = PendingResult(info)
        } else {
            // One timestamp is used for both branches, and elapsed time is that value minus
            // startTime, counting a null startTime as 0.
            val travel = SystemClock.elapsedRealtime()
            with(getViewModel() as AnalyseDownloadViewModel) {
                if (info == null) {
                    with(LanvoTixService.getService()) {
                        trackEvent(
                            getUrl(),
                            buildKeyParams("fail"),
                            getTimedParams(travel - (startTime.value ?: 0L)),
                            *getLanvoTixParams().toPairArray()
                        )
                    }
                    showToast(R.string.g0, Toast.LENGTH_SHORT, getContext())
                } else {
                    with(LanvoTixService.getService()) {
                        trackEvent(
                            getUrl(),
                            buildKeyParams("succ"),
                            getTimedParams(travel - (startTime.value ?: 0L)),
                            *getLanvoTixParams().toPairArray()
                        )
                    }
                    val context = getContext()
                    if (context != null) {
                        // The result is reported only when an AppCompatActivity can be found from
                        // the context.
                        context.getAppCompatActivity()?.let {
                            AppJoint.service(AnalyseReporter::class.java).report(
                                it,
                                info,
                                getLanvoTixParams().cloneAll()
                            )
                        }
                    }
                }
                // This marks the result as handled, so onDestroy does not also send "cancel".
                startAnalysis.value = true
            }
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(LanvoTixService.getService()) {
            trackEvent(
                getUrl(),
                buildKeyParams("begin"),
                *getLanvoTixParams().toPairArray()
            )
        }
    }

    fun getLanvoTixParams() = lanvoTixParamsLazy.value

    fun getUrl() = urlLazy.value

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.bq, 33)
    }

    inner class PendingResult(val info: IAnalyseInfo?)

}
