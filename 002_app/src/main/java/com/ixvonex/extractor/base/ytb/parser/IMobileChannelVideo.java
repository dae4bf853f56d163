/*
 * Describes a channel's id, URL, title and icon together with its list of mobile videos.
 */
package com.ixvonex.extractor.base.ytb.parser;

import java.util.List;

public interface IMobileChannelVideo {
    String getChannelId();

    String getChannelUrl();

    String getChannelTitle();

    String getChannelIcon();

    List<IMobileVideo> getVideoList();
}
