package mention

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * A [ReplacementSpan] that draws [replacementText] in place of the text it
 * covers and carries the [replyToId] of the mention.
 */
class ReplyMentionSpan(
    val replacementText: String,
    val replyToId: String
) : ReplacementSpan() {

    /**
     * The covered characters are never drawn; only replacementText is, on the line's baseline y.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(
            replacementText,
            0,
            replacementText.length,
            x,
            y.toFloat(),
            paint
        )
    }

    /**
     * The width comes from replacementText alone, so the covered text takes no space of its own.
     * Font metrics are left untouched.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(replacementText, 0, replacementText.length).roundToInt()
    }
}
