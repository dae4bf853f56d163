/*
 * Saves every @State field of AddCommentDialog into a Bundle and restores it from one. save and
 * restore cover the same nine fields, each under its field name passed to the helper H. restore
 * does nothing when the bundle is null, so the dialog keeps its current values. Both methods also
 * call the base Injector.Object, which handles any state that belongs to a parent class.
 */
package org.schabi.newpipe.comment.add

import android.os.Bundle
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

// Icepick finds this class by the name "<target class>$$Icepick".
class `AddCommentDialog$$Icepick`<T : AddCommentDialog> : Injector.Object<T>() {
    override fun restore(target: T, state: Bundle?) {
        if (state == null) return
        target.videoUrl = H.getString(state, "videoUrl")
        target.commentId = H.getString(state, "commentId")
        target.replyTo = H.getString(state, "replyTo")
        target.replyToId = H.getString(state, "replyToId")
        target.replyUrl = H.getString(state, "replyUrl")
        target.replyParams = H.getString(state, "replyParams")
        target.replyTrackingParams = H.getString(state, "replyTrackingParams")
        target.isComment = H.getBoolean(state, "isComment")
        target.fromNotifications = H.getBoolean(state, "fromNotifications")
        // The base restore runs after this class's fields, mirroring save, which calls the base
        // first.
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putString(state, "videoUrl", target.videoUrl)
        H.putString(state, "commentId", target.commentId)
        H.putString(state, "replyTo", target.replyTo)
        H.putString(state, "replyToId", target.replyToId)
        H.putString(state, "replyUrl", target.replyUrl)
        H.putString(state, "replyParams", target.replyParams)
        H.putString(state, "replyTrackingParams", target.replyTrackingParams)
        H.putBoolean(state, "isComment", target.isComment)
        H.putBoolean(state, "fromNotifications", target.fromNotifications)
    }

    companion object {
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper("org.schabi.newpipe.comment.add.AddCommentDialog\$\$Icepick.", BUNDLERS)
    }
}
