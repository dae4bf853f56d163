/*
 * Joins a comment's segments into one immutable styled text, coloring the segments tied to a
 * channel and appending the rest unchanged.
 */
package mention

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import app.comments4.CommentContent

object ColoredTextFormatter {

    fun buildColoredText(content: CommentContent): CharSequence {

        val builder = SpannableStringBuilder()

        content.segments.forEach { segment ->
            if (segment.text.isEmpty()) return@forEach

            // Segments that point to a channel are drawn in the link color
            if (segment.channelId.isNotEmpty()) {
                val color = Color.parseColor("#178AFF")
                val span = ForegroundColorSpan(color)

                val start = builder.length
                // Channel segments use trimmedText while plain ones keep their raw text; the span
                // runs from the length before appending to the length after.
                builder.append(segment.trimmedText())
                builder.setSpan(
                    span,
                    start,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                builder.append(segment.text)
            }
        }

        // The builder is turned into an immutable SpannedString before returning.
        return SpannedString(builder)
    }
}
