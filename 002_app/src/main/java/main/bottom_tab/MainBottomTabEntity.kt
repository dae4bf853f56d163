package main.bottom_tab

import androidx.fragment.app.Fragment
import app.demo.binding.BindableItem

/**
 * Tab model for the bottom bar; the page (content id and fragment class) follows the login state
 * and num the download count, so equality changes when they are updated.
 */
data class MainBottomTabEntity(
    val tabId: String,
    var contentId: String,
    val icon: Int,
    val hoverIcon: Int,
    val text: Int,
    var fragmentClass: Class<out Fragment>,
    var num: Int = 0
) : BindableItem
