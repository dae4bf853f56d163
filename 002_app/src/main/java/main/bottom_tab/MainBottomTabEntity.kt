package main.bottom_tab

import androidx.fragment.app.Fragment
import app.demo.binding.BindableItem

/**
 * Tab model for the bottom bar; num is the only mutable field, so equality changes when it is
 * updated.
 */
data class MainBottomTabEntity(
    val tabId: String,
    val contentId: String,
    val icon: Int,
    val hoverIcon: Int,
    val text: Int,
    val fragmentClass: Class<out Fragment>,
    var num: Int = 0
) : BindableItem
