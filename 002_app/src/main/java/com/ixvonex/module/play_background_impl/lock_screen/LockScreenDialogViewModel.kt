/*
 * Holds lock screen dialog state: LiveData fields feed the layout, while the host supplies
 * lateinit callbacks that must all be assigned before onLock, onUnlocked, onSwipeChanged or a
 * brightness timer runs, or Kotlin throws UninitializedPropertyAccessException. Locking queues
 * lockTask, starts a 1 second dim timer and calls onPlayLock. When swiping is enabled a 6 second
 * timer dims the screen; when it is disabled the timer is cancelled and brightness is restored if
 * it had been dimmed.
 */
package com.ixvonex.module.play_background_impl.lock_screen

import androidx.databinding.ObservableInt
import app.dialog2.DialogCallbacks
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.play_background_impl.lock_screen.view.LockScreenFramelayout
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lockscreen.LockScreenState
import lockscreen.lockTask

class LockScreenDialogViewModel : PageViewModel<LockScreenState>(), DialogCallbacks,
    LockScreenFramelayout.OnLockListener {

    val lockState = LockScreenState()
    lateinit var onLockCallback: () -> Unit
    lateinit var onShowCallback: () -> Unit
    lateinit var onHideCallback: () -> Unit
    lateinit var onResumeCallback: () -> Unit
    lateinit var onPlayLock: () -> Unit
    lateinit var onPlayUnlock: () -> Unit
    lateinit var changeBrightness: (needBright: Boolean) -> Unit
    lateinit var onPlayPre: () -> Unit
    lateinit var onPlay: () -> Unit
    lateinit var onPause: () -> Unit
    lateinit var onPlayNext: () -> Unit

    val progressState: MutableLiveData<Boolean> = MutableLiveData(false)

    val errorState: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun dismissEvent(): MutableLiveData<Boolean> = progressState

    override fun cancelEvent(): MutableLiveData<Boolean> = errorState

    val title = MutableLiveData("")

    val lockButton = MutableLiveData("")

    val tips = MutableLiveData("")

    val time = MutableLiveData("")

    val date = MutableLiveData("")

    val showCover = MutableLiveData(false)

    val showTime = MutableLiveData(false)

    val coverRes = ObservableInt(R.attr.lw)

    val showTips = MutableLiveData(false)

    private var unlocked = false

    var brightness = 125

    private var brightnessJob: Job? = null

    /**
     * Turns false once a timer has dimmed the screen; onSwipeChanged reads it to decide whether
     * changeBrightness(true) is needed.
     */
    private var canOpenBrightness = true

    override fun onUnlocked() {
        unlocked = true
        onPlayUnlock()
    }

    /**
     * Dims the screen once [delayTime] milliseconds have passed.
     * */
    fun startBrightnessTimer(delayTime: Long) {
        // Only the latest job is kept here, and that is the one onSwipeChanged cancels.
        brightnessJob = viewModelScope.launch(Dispatchers.Main) {
            delay(delayTime)
            changeBrightness(false)
            canOpenBrightness = false
        }
    }

    override fun onSwipeChanged(canSwipe: Boolean) {
        if (canSwipe) {
            startBrightnessTimer(6000L)
        } else {
            brightnessJob?.cancel()
            if (!canOpenBrightness) {
                changeBrightness(true)
            }
        }
    }

    fun onLock() {
        // Dispatchers.Main queues this coroutine, so when called on the main thread the timer and
        // onPlayLock below run before lockTask starts.
        viewModelScope.launch(Dispatchers.Main) { lockTask() }
        startBrightnessTimer(1000L)
        onPlayLock()
    }


}
