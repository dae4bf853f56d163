package com.ixvonex.extractor.base.ytb.model;

/**
 * Plain data holder for the fields every parsed entry has.
 */
public class YtbItem {
    public String id;
    public String url;
    public String title;
    public String image;
    public String viewCount;
}
