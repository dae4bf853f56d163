/*
 * Sends comment and reply analytics events through AnalyticsSdk. The four track methods differ
 * only in event name, comment or notifications_comment, and scene, comment or reply. Each sends
 * login as "1" or "0" and hasChannel the same way, with an empty string when hasChannel is null.
 * getSuccessAction picks the success type string from whether the action is a reply.
 */
package app.analytics4

import analytics.AnalyticsSdk as Analytics

object CommentTracker : ActionTracker {
    fun getSuccessAction(isReply: Boolean): String {
        return if (isReply) "sendReplySuccess" else "sendPublicSuccess"
    }
    
    fun trackCommentEvent(
        type: String,
        loginStatus: Boolean,
        hasChannel: Boolean?
    ) {
        Analytics.trackEvent(
            "comment",
            "type" to type,
            "scene" to "comment",
            "login" to loginStatus.toFlag(),
            "hasChannel" to (hasChannel?.toFlag() ?: "")
        )
    }

    /**
     * 追踪通知评论事件
     */
    fun trackNotificationCommentEvent(
        type: String,
        loginStatus: Boolean,
        hasChannel: Boolean?
    ) {
        // Matches trackCommentEvent in every field except the event name, notifications_comment.
        Analytics.trackEvent(
            "notifications_comment",
            "type" to type,
            "scene" to "comment",
            "login" to loginStatus.toFlag(),
            "hasChannel" to (hasChannel?.toFlag() ?: "")
        )
    }

    /**
     * 追踪通知回复事件
     */
    fun trackNotificationReplyEvent(
        type: String,
        loginStatus: Boolean,
        hasChannel: Boolean?
    ) {
        Analytics.trackEvent(
            "notifications_comment",
            "type" to type,
            "scene" to "reply",
            "login" to loginStatus.toFlag(),
            "hasChannel" to (hasChannel?.toFlag() ?: "")
        )
    }

    /**
     * 追踪回复事件
     */
    fun trackReplyEvent(
        type: String,
        loginStatus: Boolean,
        hasChannel: Boolean?
    ) {
        Analytics.trackEvent(
            "comment",
            "type" to type,
            "scene" to "reply",
            "login" to loginStatus.toFlag(),
            "hasChannel" to (hasChannel?.toFlag() ?: "")
        )
    }

    /**
     * Member extension, so it can only be called where CommentTracker is the receiver in scope.
     */
    fun Boolean.toFlag(): String = if (this) "1" else "0"
}
