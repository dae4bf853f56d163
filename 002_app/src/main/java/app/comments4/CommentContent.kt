/*
 * Holds a comment's body as ordered text segments, each with a channel id, built from an extractor
 * comment item. The icepick state-saving library can store it in a Bundle as two parallel string
 * lists under keys derived from the field key, and rebuild it by pairing those lists by index.
 */
package app.comments4

import android.os.Bundle
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import icepick.Bundler
import kotlin.math.min

/**
 * Content of a comment as a list of text [Segment]s, each paired with a channel id.
 *
 * This data structure is immutable and compared by value.
 */
data class CommentContent(val segments: List<Segment>) {

  data class Segment(val text: String, val channelId: String) {
    fun trimmedText(): String {
      // Empty or whitespace-only text becomes a single space, so "  " yields " " and a segment
      // never renders as empty.
      return text.trim().ifEmpty { " " }
    }
  }

  companion object {
    /**
     * Maps each message of the item to one segment, keeping message order.
     */
    @JvmStatic
    fun fromCommentItem(commentItem: ICommentItem) = CommentContent(
      commentItem.commentMsgList.map { msg -> Segment(msg.text, msg.channelId) })
  }

  class CommentContentBundler : Bundler<CommentContent?> {
    override fun put(key: String, value: CommentContent?, bundle: Bundle) {
      // Null is saved as null lists under both keys, so get finds no list and returns null.
      if (value == null) {
        bundle.putStringArrayList("$key:text", null)
        bundle.putStringArrayList("$key:chId", null)
      } else {
        val texts = ArrayList<String>(value.segments.size)
        val chIds = ArrayList<String>(value.segments.size)
        // Both lists are filled in one loop, so index i of each list belongs to segment i.
        value.segments.forEach {
          texts.add(it.text)
          chIds.add(it.channelId)
        }
        bundle.putStringArrayList("$key:text", texts)
        bundle.putStringArrayList("$key:chId", chIds)
      }
    }

    override fun get(key: String, bundle: Bundle): CommentContent? {
      val texts = bundle.getStringArrayList("$key:text")
      val chIds = bundle.getStringArrayList("$key:chId")
      if (texts != null && chIds != null) {
        // Lists of unequal length are cut to the shorter one, so 3 texts and 2 ids give 2
        // segments.
        val common = min(texts.size, chIds.size)
        val segments = ArrayList<Segment>(common)
        for (i in 0 until common) {
          segments.add(Segment(texts[i], chIds[i]))
        }
        return CommentContent(segments)
      }
      return null
    }
  }
}
