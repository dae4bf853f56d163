/*
 * Holds display data for one channel, and two accessors build absolute URLs: setChannelUrl adds
 * the site origin when storing, while getUserIcon adds a scheme when reading. As a result
 * channelUrl already holds the full URL, whereas userIcon keeps its raw value and is rewritten on
 * each read. Subscriber and video counts are kept as strings exactly as given.
 */
package com.ixvonex.extractor.base.ytb.model;

import android.text.TextUtils;


public class YouTubeChannelBean {
    public String channelId;
    public String subscriberCount;
    public String channelUrl;
    public String userName;
    public String userIcon;
    public boolean isSubscribed;
    public String videoCount;
    public String csn;

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelUrl() {
        return this.channelUrl;
    }

    public String getCsn() {
        return this.csn;
    }

    public String getSubscriberCount() {
        return this.subscriberCount;
    }

    public String getUserIcon() {
        if (!TextUtils.isEmpty(this.userIcon)) {
            if (this.userIcon.startsWith("http")) {
                return this.userIcon;
            }
            return new StringBuilder("https:").append(this.userIcon).toString();
        }
        return "";
    }

    public String getUserName() {
        return this.userName;
    }

    public String getVideoCount() {
        return this.videoCount;
    }

    public boolean isSubscribed() {
        return this.isSubscribed;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Always prepends the origin to the argument without inspecting it, so "/channel/X" becomes
     * the full site URL and a null path becomes the origin followed by "null".
     */
    public void setChannelUrl(String path) {
        this.channelUrl = "https://www.youtube.com" + path;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }
}
