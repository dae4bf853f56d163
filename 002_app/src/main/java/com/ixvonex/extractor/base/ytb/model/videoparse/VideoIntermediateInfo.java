package com.ixvonex.extractor.base.ytb.model.videoparse;

import java.util.List;

/**
 * A video's streams as read from its player response, before their signatures are deciphered.
 */
public class VideoIntermediateInfo {
    public String id;
    public String title;
    public String author;
    /**
     * In seconds, as text.
     */
    public String duration;
    public List<VideoIntermediateFiles> files;
}
