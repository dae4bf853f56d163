package com.ixvonex.module.play_background_impl.lock_screen

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.WindowManager
import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.layout.LayoutConfig
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.player.MainPlayer
import java.util.Date

/**
 * The lock-screen player page (fragment_play_lock_screen) over the lock screen: the time and date,
 * the playing video's title, its previous, play/pause and next buttons. Its lock button locks the
 * page and dims the screen; a swipe to the right unlocks it and closes the page.
 */
class LockScreenDialog : BaseDialogFragment() {

    private val player get() = MainPlayer.getInstance()?.player

    override fun getDialogType(): HelpSection = HelpSection.Manual

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.cp, 33)

    override fun createViewModel(): ScreenLifecycle =
        getActivityViewModel(LockScreenDialogViewModel::class.java).apply {
            lockButton.value = getString(R.string.lock_screen_lock)
            tips.value = getString(R.string.lock_screen_tips)
            showTime.value = true
            showCover.value = true
            onPlayPre = { player?.playPrevious(); refresh() }
            onPlayNext = { player?.playNext(); refresh() }
            onPlay = { player?.play(); refresh() }
            onPause = { player?.pause(); refresh() }
            onPlayLock = { lockButton.value = "" }
            onPlayUnlock = { dismissEvent().value = true }
            changeBrightness = { bright ->
                dialog?.window?.let {
                    it.attributes = it.attributes.apply {
                        screenBrightness = if (bright) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE else 0.01f
                    }
                }
            }
        }

    override fun createDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /** The clock, the title and the player's state, from which the middle button picks play or pause. */
    private fun refresh() {
        val vm = getViewModel() as LockScreenDialogViewModel
        val now = Date()
        vm.time.value = DateFormat.getTimeFormat(requireContext()).format(now)
        vm.date.value = DateFormat.getLongDateFormat(requireContext()).format(now)
        player?.let {
            vm.title.value = it.title()
            vm.brightness = it.playbackState
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
