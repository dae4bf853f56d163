package app.history3

import app.subscribe2.BaseChannelView
import org.schabi.newpipe.fragments.detail.VideoDetailFragment

/**
 * The video page's channel row and its subscribe button; fragment is the page it sits on.
 */
class ChannelView(val fragment: VideoDetailFragment) : BaseChannelView(fragment)
