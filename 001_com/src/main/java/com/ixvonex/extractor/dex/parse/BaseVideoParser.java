package com.ixvonex.extractor.dex.parse;

import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateInfo;
import com.ixvonex.extractor.dex.url.JsonStrings;

/**
 * Fills the details of a video's stream info from its player response.
 */
public abstract class BaseVideoParser {
    protected void fillVideoInfo(String videoId, VideoIntermediateInfo info, String playerResponse) {
        info.id = videoId;
        info.title = JsonStrings.getByPath("videoDetails.title", playerResponse);
        info.author = JsonStrings.getByPath("videoDetails.author", playerResponse);
    }
}
