/*
 * Copies the fragment's thirteen string and four boolean @State fields into a Bundle and back
 * through the helper H, each under a key equal to its field name. save writes the base class's
 * state before the fields, and restore reads the fields before passing the bundle to the base
 * class. The two methods must use the same keys: a key renamed in only one of them makes restore
 * read null or false.
 */
package org.schabi.newpipe.comment.notification

import android.os.Bundle
import icepick.Bundler
import icepick.Injector
import java.util.HashMap

/**
 * Icepick class generated for [NotificationRepliesFragment].
 */
class `NotificationRepliesFragment$$Icepick`<T : NotificationRepliesFragment> : Injector.Object<T>() {
    /**
     * A null bundle means there is no saved state, so every field keeps the value set in
     * newInstance, and the base class's restore is skipped as well.
     */
    override fun restore(target: T, state: Bundle?) {
        if (state == null) return
        target.url = H.getString(state, "url")
        target.commentId = H.getString(state, "commentId")
        target.avatarUrl = H.getString(state, "avatarUrl")
        target.channelName = H.getString(state, "channelName")
        target.publishAt = H.getString(state, "publishAt")
        target.content = H.getString(state, "content")
        target.likeCount = H.getString(state, "likeCount")
        target.likeSelected = H.getBoolean(state, "likeSelected")
        target.dislikeSelected = H.getBoolean(state, "dislikeSelected")
        target.replyCount = H.getString(state, "replyCount")
        target.replyUrl = H.getString(state, "replyUrl")
        target.replyReplyParams = H.getString(state, "replyReplyParams")
        target.replyTrackingParams = H.getString(state, "replyTrackingParams")
        target.showInput = H.getBoolean(state, "showInput")
        target.hasChannel = H.getBoolean(state, "hasChannel")
        target.headerThumbnail = H.getString(state, "headerThumbnail")
        target.headerText = H.getString(state, "headerText")
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putString(state, "url", target.url)
        H.putString(state, "commentId", target.commentId)
        H.putString(state, "avatarUrl", target.avatarUrl)
        H.putString(state, "channelName", target.channelName)
        H.putString(state, "publishAt", target.publishAt)
        H.putString(state, "content", target.content)
        H.putString(state, "likeCount", target.likeCount)
        H.putBoolean(state, "likeSelected", target.likeSelected)
        H.putBoolean(state, "dislikeSelected", target.dislikeSelected)
        H.putString(state, "replyCount", target.replyCount)
        H.putString(state, "replyUrl", target.replyUrl)
        H.putString(state, "replyReplyParams", target.replyReplyParams)
        H.putString(state, "replyTrackingParams", target.replyTrackingParams)
        H.putBoolean(state, "showInput", target.showInput)
        H.putBoolean(state, "hasChannel", target.hasChannel)
        H.putString(state, "headerThumbnail", target.headerThumbnail)
        H.putString(state, "headerText", target.headerText)
    }

    companion object {
        /**
         * Starts empty and nothing in this class adds to it; it is handed to H together with the
         * key prefix.
         */
        @JvmField
        val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

        @JvmField
        val H = Injector.Helper("org.schabi.newpipe.comment.notification.NotificationRepliesFragment\$\$Icepick.", BUNDLERS)
    }
}
