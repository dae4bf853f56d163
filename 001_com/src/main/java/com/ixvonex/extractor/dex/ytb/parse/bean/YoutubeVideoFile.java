/*
 * Mutable holder for one stream entry, with a plain getter and setter for each private field and
 * no logic between them. Every value starts at its Java default (null or 0) until it is set.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean;

import com.ixvonex.extractor.base.ytb.analysis.ITag;

public class YoutubeVideoFile {

    private String title;
    private String f_id;
    private String src_format;
    private String format;
    private String s;
    /**
     * url_audio is a separate URL field beside url; nothing here links the two.
     */
    private String url_audio;
    private String quality;
    private String url;
    private String info_from;
    /**
     * itag is kept as a bare int and mITag as an object. Each setter changes one without touching
     * the other, so callers must keep the two in step.
     */
    private int itag;
    /**
     * Width and height read 0 until set, so a zero cannot tell an unset size from a real one.
     */
    private int width;
    private int height;
    /**
     * Held as long, so values above the int limit of 2147483647 fit.
     */
    private long audio_size;
    private long length;
    /**
     * A plain int with no range check in setPriority.
     */
    private int priority;
    private ITag mITag;

    public long getAudio_size() {
        return this.audio_size;
    }

    public String getF_id() {
        return this.f_id;
    }

    public String getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Returns the same ITag reference that setITag stored, not a copy.
     */
    public ITag getITag() {
        return this.mITag;
    }

    public String getInfo_from() {
        return this.info_from;
    }

    public int getItag() {
        return this.itag;
    }

    public long getLength() {
        return this.length;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getS() {
        return this.s;
    }

    public String getSrc_format() {
        return this.src_format;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUrl_audio() {
        return this.url_audio;
    }

    public int getWidth() {
        return this.width;
    }

    public void setAudio_size(long audio_size) {
        this.audio_size = audio_size;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setITag(ITag iTag) {
        this.mITag = iTag;
    }

    public void setInfo_from(String info_from) {
        this.info_from = info_from;
    }

    public void setItag(int itag) {
        this.itag = itag;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setSrc_format(String src_format) {
        this.src_format = src_format;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_audio(String url_audio) {
        this.url_audio = url_audio;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
