package app.dimens

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many dp in pixels on the device's display, rounded.
 */
fun Float.dpToPxRoundInt(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
