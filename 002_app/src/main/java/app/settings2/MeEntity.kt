/*
 * Bindable list row holding an icon, text, setting type and notify flag.
 */
package app.settings2

import app.demo.binding.BindableItem

data class MeEntity(
    val icon: Int,
    val text: String,
    val type: SettingItem,
    val other: Any? = null,
    var notify: Boolean = false
) : BindableItem
