/*
 * An empty view model typed on Any, created by LockScreenRemindingActivity.
 */
package org.schabi.newpipe.player.background.guide_dialog

import com.ixvonex.base_impl.mvvm.PageViewModel

class LockScreenRemindingViewModel : PageViewModel<Any>()
