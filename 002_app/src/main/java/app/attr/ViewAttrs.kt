package app.attr

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The drawable that the view's theme sets for the attribute, or null when the theme sets none.
 */
fun View.getDrawableByAttrRes(attr: Int): Drawable? {
    val value = TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
    return ContextCompat.getDrawable(context, value.resourceId)
}
