/*
 * Bindable list entry pairing a platform's icon and label with an arbitrary nullable extra value.
 */
package feedback.model

import android.graphics.drawable.Drawable
import app.demo.binding.BindableItem

data class PlatformEntity(
    val icon: Drawable,
    val label: CharSequence,
    val other: Any?
) : BindableItem
