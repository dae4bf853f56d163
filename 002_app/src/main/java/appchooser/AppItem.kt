/*
 * Wraps an app's package name, icon and label as a platform entry that renders with layout ek.
 */
package appchooser

import android.graphics.drawable.Drawable
import free.pure.youtube.advanced.tuber.R
import platform.PlatformBean

class AppItem(
    override val pkg: String,
    override val drawable: Drawable,
    override val label: CharSequence
) : PlatformBean {
    override val itemLayout: Int
        get() = R.layout.ek
}
