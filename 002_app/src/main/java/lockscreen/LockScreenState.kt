package lockscreen

import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialogViewModel

/**
 * The lock-screen player page's state: locked from its lock button until a swipe unlocks the page.
 */
class LockScreenState {
    var locked = false
}

/** Locks the page: the lock button gives way to the swipe-to-unlock tip. */
fun LockScreenDialogViewModel.lockTask() {
    lockState.locked = true
    showTips.value = true
}
