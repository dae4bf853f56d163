/*
 * Declares only getters for one mobile video or playlist entry, covering its identity, channel,
 * image, count, endpoint and token strings plus isPlayList and the display flags. Counts and
 * durations are strings, so callers parse them themselves. It exposes state only, with no setters
 * and no required call order.
 */
package com.ixvonex.extractor.base.ytb.parser;

public interface IMobileVideo {

    String getTitle();

    String getUrl();

    String getId();

    String getPublishedAt();

    String getImage();

    String getSeconds();

    String getVideoCount();

    String getItemCount();

    String getSubscriberCount();

    boolean isPlayList();

    String getDurationSecond();

    String getIndex();

    String getViewCount();

    String getDuration();

    boolean isSavedToWatchLater();

    String getChannelUrl();

    String getChannelImage();

    String getImageHQ();

    String getImageMQ();

    String getChannelId();

    String getChannelName();

    String getWatchLaterEndPoint();

    String getShortLineText();

    boolean isRequestShowed();

    boolean isViewShowed();

    String getDes();

    String getAddPlayList();

    String getNotInterestedEndPoint();

    String getCsn();

    String getServerEndPoint();

    String getXsrfToken();

    String getItemType();

    String getNextPageToken();

    String getCheckType();

}
