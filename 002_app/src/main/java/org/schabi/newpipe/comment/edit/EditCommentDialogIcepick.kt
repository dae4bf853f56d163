/*
 * Saves and restores EditCommentDialog's @State fields in a Bundle through Injector.Helper, with
 * keys built from the class-name prefix given to the helper. content goes through the
 * CommentContentBundler registered in BUNDLERS, and the other fields use typed string and boolean
 * accessors.
 */
package org.schabi.newpipe.comment.edit

import android.os.Bundle
import app.comments4.CommentContent
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

open class `EditCommentDialog$$Icepick`<T : EditCommentDialog> : Injector.Object<T>() {

    companion object {
        @JvmField
        val BUNDLERS = HashMap<String, Bundler<*>>()
        @JvmField
        val H: Injector.Helper
        /**
         * The "content" key registered here must match the key used in save and restore, or no
         * bundler is found for it.
         */
        init {
            BUNDLERS["content"] = CommentContent.CommentContentBundler()
            H = Injector.Helper("org.schabi.newpipe.comment.edit.EditCommentDialog\$\$Icepick.", BUNDLERS)
        }
    }

    override fun restore(target: T, state: Bundle?) {
        // A null bundle means nothing was saved, so the values already set on the dialog are kept.
        if (state == null)
            return
        target.commentId = H.getString(state, "commentId")
        target.content = H.getWithBundler<CommentContent>(state, "content") as CommentContent?
        target.videoUrl = H.getString(state, "videoUrl")
        target.updateUrl = H.getString(state, "updateUrl")
        target.updateParams = H.getString(state, "updateParams")
        target.updateTrackingParams = H.getString(state, "updateTrackingParams")
        target.isComment = H.getBoolean(state, "isComment")
        target.fromNotifications = H.getBoolean(state, "fromNotifications")

        // restore handles its own fields before calling super, while save calls super before
        // writing them.
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putString(state, "commentId", target.commentId)
        H.putWithBundler(state, "content", target.content)
        H.putString(state, "videoUrl", target.videoUrl)
        H.putString(state, "updateUrl", target.updateUrl)
        H.putString(state, "updateParams", target.updateParams)
        H.putString(state, "updateTrackingParams", target.updateTrackingParams)
        H.putBoolean(state, "isComment", target.isComment)
        H.putBoolean(state, "fromNotifications", target.fromNotifications)
    }


}
