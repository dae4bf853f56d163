package mention

import android.text.Editable

/**
 * Writes a mention span out as "@id" text.
 *
 * Returns the rebuilt text paired with the mention id, or the plain
 * text paired with null when there is no mention.
 */
object MentionTextUtil {

    fun splitAroundMention(
        editable: Editable
    ): Pair<String, String?> {
        // With no non-empty mention span the text is returned unchanged with a null id.
        val span = findMentionSpan(editable)
            ?: return editable.toString() to null

        val spanStart = editable.getSpanStart(span)
        val spanEnd = editable.getSpanEnd(span)

        val prefix = editable.subSequence(0, spanStart).toString()
        val suffix = editable.subSequence(spanEnd, editable.length).toString()

        // Adds one space only where the neighbouring text lacks one, e.g. "hi" + "x" gives "hi @id
        // x", while "hi " + " x" gives "hi @id x".
        val separator = when {
            prefix.isEmpty() -> ""
            prefix.endsWith(' ') -> ""
            else -> " "
        }

        val suffixStart = when {
            suffix.isEmpty() -> ""
            suffix.startsWith(' ') -> ""
            else -> " "
        }

        val text = "$prefix$separator@${span.replyToId}$suffixStart$suffix"
        return text to span.replyToId
    }

    fun findMentionSpan(
        editable: Editable
    ): ReplyMentionSpan? {
        // Only the first span is used; a span collapsed to zero length counts as no mention.
        return editable
            .getSpans(0, editable.length, ReplyMentionSpan::class.java)
            .firstOrNull()
            ?.takeIf { editable.getSpanStart(it) != editable.getSpanEnd(it) }
    }

}
