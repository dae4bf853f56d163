package platform

import android.graphics.drawable.Drawable
import app.binding.handler.Item

/**
 * An app offered as a share target: its package, icon and label, shown in [itemLayout].
 */
interface PlatformBean : Item {
    val pkg: String
    val drawable: Drawable
    val label: CharSequence
    val itemLayout: Int

    override fun getItemType(): Int = itemLayout
}
