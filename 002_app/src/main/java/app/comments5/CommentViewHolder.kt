/*
 * Fills a comment row from a CommentsInfoItem and wires its click handlers. bind loads the
 * uploader avatar, shows or hides it by a boolean preference that defaults to true, and sets the
 * text, like count and date. A row click logs an analytics event and passes the item to the
 * adapter's comment listener. A long click opens the uploader's channel while a popup is active,
 * and otherwise copies the comment text. openUploaderChannel serves both the avatar click and the
 * long click.
 */
package app.comments5

import analytics.AnalyticsSdk
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.base.loadWithOptions
import app.util.callback.ChannelOpener
import builder.ItemBuilder
import commentinfo.CommentsInfoItem
import de.hdodenhof.circleimageview.CircleImageView
import display.ImageDisplayConstants
import display.PopupState
import extractor.InfoItem
import free.pure.youtube.advanced.tuber.R
import java.util.regex.Pattern
import local.ScriptFiles
import org.schabi.newpipe.report.ErrorActivity
import prefs.PrefsHelper
import resolver.StreamResolver
import tracking.event.ActivityHolder

open class CommentViewHolder(
    builder: ItemBuilder, layoutId: Int, group: ViewGroup
) : ItemHolder(builder, layoutId, group) {

    val avatarView: CircleImageView = itemView.findViewById(R.id.jt)

    val likesView: TextView = itemView.findViewById(R.id.f6)

    val dateView: TextView = itemView.findViewById(R.id.jp)

    val commentView: TextView = itemView.findViewById(R.id.jl)

    /**
     * Stays null until the first bind, which reads the preferences again each time.
     */
    var preferences: SharedPreferences? = null
    /**
     * Set once in init from a string resource; bind uses it as the preference key for avatar
     * visibility.
     */
    val showAvatarKey: String
    var url: String? = null

    /**
     * Kept so the long-click handler copies the text of the item bound most recently.
     */
    var commentText: String? = null

    init {
        // Lookups whose results are not kept
        itemView.findViewById<ConstraintLayout>(R.id.jq)
        itemView.findViewById<TextView>(R.id.f1)
        showAvatarKey = builder.activity.getString(R.string.gc)
        builder.activity.resources.getDimension(R.dimen.c1)
        builder.activity.resources.getDimension(R.dimen.c2)
    }

    override fun bind(infoItem: InfoItem?, streamResolver: StreamResolver?) {
        // Items of any other type return at once and leave the row's previous content unchanged.
        if (infoItem !is CommentsInfoItem) {
            return
        }
        val item = infoItem as CommentsInfoItem
        preferences = PrefsHelper.getPreferences(adapter.activity)
        // The avatar image is loaded even when the preference then hides the view.
        loadWithOptions(
            item.uploaderAvatarUrl,
            avatarView,
            ImageDisplayConstants.AVATAR_OPTIONS
        )
        if (preferences!!.getBoolean(
                showAvatarKey, true
            )
        ) {
            avatarView.visibility = View.VISIBLE
        } else {
            avatarView.visibility = View.GONE
        }
        // The channel listener only gates the click; openUploaderChannel runs instead of the
        // listener being called.
        avatarView.setOnClickListener {
            adapter.channelSelectedListener?.let {
                openUploaderChannel(item)
            }
        }
        url = item.url
        commentText = item.commentText
        commentView.text = commentText
        // A negative count shows as "-": -1 gives "-", while 0 gives "0".
        if (item.likeCount >= 0) {
            likesView.text = item.likeCount.toString()
        } else {
            likesView.text = "-"
        }
        // A parsed upload date is formatted; without one, the provider's textual date is shown as
        // given.
        if (item.uploadDate != null) {
            dateView.text = ChannelOpener.formatDate(item.uploadDate!!.date)
        } else {
            dateView.text = item.textualUploadDate
        }

        // Listeners are set again on every bind, so a recycled row acts on its current item.
        itemView.setOnClickListener {
            if (adapter.commentSelectedListener != null) {
                AnalyticsSdk.publicInfoEvent("comment", arrayOf(Pair("type", "click_comment")))
                adapter.commentSelectedListener!!.onClick(item)
            }
        }
        itemView.setOnLongClickListener {
            if (PopupState.isPopupActive(
                    adapter.activity
                )
            ) {
                openUploaderChannel(item)
            } else {
                AnalyticsSdk.publicInfoEvent("comment", arrayOf(Pair("type", "click_comment")))
                ScriptFiles.copyToClipboard(
                    adapter.activity, commentText
                )
            }
            // Returning true consumes the long press.
            true
        }
    }

    fun openUploaderChannel(item: CommentsInfoItem) {
        // A null or empty uploader URL makes this do nothing.
        if (TextUtils.isEmpty(item.uploaderUrl)) {
            return
        }
        // Any exception thrown while opening the channel is reported through ErrorActivity rather
        // than thrown to the click handler.
        try {
            ChannelOpener.openChannel(
                (adapter.activity as ActivityHolder).activity,
                item.serviceId,
                item.uploaderUrl,
                item.uploaderName
            )
        } catch (e: Exception) {
            ErrorActivity.reportUiError(adapter.activity as ActivityHolder, e)
        }
    }

    companion object {
        init {
            // Compiled once at class load; the result is not kept
            Pattern.compile("(\\d+:)?(\\d+)?:(\\d+)")
        }
    }
}
