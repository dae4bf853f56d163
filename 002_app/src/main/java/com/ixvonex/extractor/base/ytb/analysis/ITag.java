/*
 * Describes one stream variant as a mutable value object: an itag string, width and height,
 * format, codecs, a quality label and several flags, built from a JSON string by ITagParse. Two
 * static sets sort format names into audio and video, and the instance isAudio and isVideo just
 * run the static checks on this object's format field. The static checks upper-case the input
 * before the set lookup, so "mp4" and "MP4" are treated alike, and a null format always yields
 * false. Fields are public, so direct assignment and the setters have the same effect.
 */
package com.ixvonex.extractor.base.ytb.analysis;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ITag {
    /**
     * Short bitrate labels returned by getAudioKbps, chosen from the QUALITY_128KBPS and
     * QUALITY_256KBPS labels.
     */
    public static final String KBPS_128K = "128k";
    public static final String KBPS_256K = "256k";
    /**
     * Among the QUALITY_ labels, this class reads only the two kbps ones, in getAudioKbps; the
     * resolution labels are not used by any method shown here.
     */
    public static final String QUALITY_1080P = "1080p";
    public static final String QUALITY_128KBPS = "128kbps";
    public static final String QUALITY_144P = "144p";
    public static final String QUALITY_240P = "240p";
    public static final String QUALITY_256KBPS = "256kbps";
    public static final String QUALITY_2k = "2K";
    public static final String QUALITY_360P = "360p";
    public static final String QUALITY_480P = "480p";
    public static final String QUALITY_4k = "4K";
    public static final String QUALITY_720P = "720p";
    public static final String QUALITY_8k = "8K";
    /**
     * Format names must stay upper case, because isAudio and isVideo upper-case their input before
     * the lookup; a lower-case entry would never match.
     */
    public static final String FORMAT_3GP = "3GP";
    public static final String FORMAT_AAC = "AAC";
    public static final String FORMAT_ASF = "ASF";
    public static final String FORMAT_AVI = "AVI";
    public static final String FORMAT_DIVX = "DIVX";
    public static final String FORMAT_DVR_MS = "DVR-MS";
    public static final String FORMAT_F4V = "F4V";
    public static final String FORMAT_FLAC = "FLAC";
    public static final String FORMAT_FLV = "FLV";
    public static final String FORMAT_M2TS = "M2TS";
    public static final String FORMAT_M3U8 = "M3U8";
    public static final String FORMAT_M4A = "M4A";
    public static final String FORMAT_M4V = "M4V";
    public static final String FORMAT_MID = "MID";
    public static final String FORMAT_MKV = "MKV";
    public static final String FORMAT_MOV = "MOV";
    public static final String FORMAT_MP3 = "MP3";
    public static final String FORMAT_MP4 = "MP4";
    public static final String FORMAT_MPEG = "MPEG";
    public static final String FORMAT_MPG = "MPG";
    public static final String FORMAT_MTS = "MTS";
    public static final String FORMAT_OGG = "OGG";
    public static final String FORMAT_OGM = "OGM";
    public static final String FORMAT_OPUS = "OPUS";
    public static final String FORMAT_RM = "RM";
    public static final String FORMAT_RMVB = "RMVB";
    public static final String FORMAT_TS = "TS";
    public static final String FORMAT_VDAT = "VDAT";
    public static final String FORMAT_VOB = "VOB";
    public static final String FORMAT_VORBIS = "VORBIS";
    public static final String FORMAT_WAV = "WAV";
    public static final String FORMAT_WEBM = "WEBM";
    public static final String FORMAT_WMV = "WMV";
    public static final String FORMAT_WTV = "WTV";
    /**
     * Filled once by the static blocks below; both sets are public and mutable, so a caller that
     * adds or removes an entry changes every later isAudio or isVideo result.
     */
    public static final Set<String> AUDIO_SET = new HashSet<>();
    public static final Set<String> VIDEO_SET = new HashSet<>();

    static {
        // As filled here, every FORMAT_ constant lands in exactly one of the two sets, so a listed
        // format is either audio or video, never both; any other string is neither.
        AUDIO_SET.add(FORMAT_M4A);
        AUDIO_SET.add(FORMAT_MP3);
        AUDIO_SET.add(FORMAT_VORBIS);
        AUDIO_SET.add(FORMAT_OPUS);
        AUDIO_SET.add(FORMAT_AAC);
        AUDIO_SET.add(FORMAT_FLAC);
        AUDIO_SET.add(FORMAT_MID);
        AUDIO_SET.add(FORMAT_OGG);
        AUDIO_SET.add(FORMAT_WAV);
    }

    static {
        VIDEO_SET.add(FORMAT_3GP);
        VIDEO_SET.add(FORMAT_MP4);
        VIDEO_SET.add(FORMAT_FLV);
        VIDEO_SET.add(FORMAT_WEBM);
        VIDEO_SET.add(FORMAT_AVI);
        VIDEO_SET.add(FORMAT_ASF);
        VIDEO_SET.add(FORMAT_DIVX);
        VIDEO_SET.add(FORMAT_DVR_MS);
        VIDEO_SET.add(FORMAT_F4V);
        VIDEO_SET.add(FORMAT_M2TS);
        VIDEO_SET.add(FORMAT_M3U8);
        VIDEO_SET.add(FORMAT_M4V);
        VIDEO_SET.add(FORMAT_MKV);
        VIDEO_SET.add(FORMAT_MPEG);
        VIDEO_SET.add(FORMAT_MPG);
        VIDEO_SET.add(FORMAT_MOV);
        VIDEO_SET.add(FORMAT_MTS);
        VIDEO_SET.add(FORMAT_OGM);
        VIDEO_SET.add(FORMAT_RM);
        VIDEO_SET.add(FORMAT_RMVB);
        VIDEO_SET.add(FORMAT_TS);
        VIDEO_SET.add(FORMAT_VDAT);
        VIDEO_SET.add(FORMAT_VOB);
        VIDEO_SET.add(FORMAT_WMV);
        VIDEO_SET.add(FORMAT_WTV);
    }

    public String acodec;
    /**
     * Stored as an int while itag itself is a String; ITagParse reads it from "audio_itag" and
     * leaves 0 when the key is missing or not numeric.
     */
    public int audioITag;
    /**
     * Read from the camel-case key "canList", unlike the snake-case keys used for the other flags
     * in ITagParse.
     */
    public boolean canList;
    public String format;
    /**
     * Like priority, defaults to 0 when the JSON lacks the key.
     */
    public int group;
    public int height;
    /**
     * Kept as text; when built by ITagParse a missing "itag" key gives an empty string, not null.
     */
    public String itag;
    public boolean needHide;
    public boolean needMerge;
    public boolean needTranscode;
    public int priority;
    /**
     * Compared ignoring case by getAudioKbps.
     */
    public String quality;
    public String title;
    /**
     * Read from "transcode" independently of needTranscode; nothing in this class keeps the two
     * consistent.
     */
    public String transcode;
    public String vcodec;
    public int width;

    /**
     * Null gives false; otherwise the upper-cased value is looked up, so "m4a" becomes "M4A" and
     * returns true, while "mp4" returns false because MP4 is only in VIDEO_SET.
     */
    public static boolean isAudio(String format) {
        if (format == null) {
            return false;
        }
        return AUDIO_SET.contains(format.toUpperCase());
    }

    /**
     * Plain case-insensitive comparison that does not consult AUDIO_SET, so it is unaffected by
     * changes to that set.
     */
    public static boolean isM4A(String format) {
        return format != null && format.equalsIgnoreCase(FORMAT_M4A);
    }

    public static boolean isMP3(String format) {
        return format != null && format.equalsIgnoreCase(FORMAT_MP3);
    }

    /**
     * Mirrors isAudio against VIDEO_SET: "webm" becomes "WEBM" and returns true, "m4a" returns
     * false.
     */
    public static boolean isVideo(String format) {
        if (format == null) {
            return false;
        }
        return VIDEO_SET.contains(format.toUpperCase());
    }

    /**
     * Every key is read with an opt getter, so a missing key falls back to 0, false or an empty
     * string instead of failing. Only text that is not a valid JSON object throws JSONException,
     * which is printed and turned into a null return, so callers must check for null.
     */
    public static ITag ITagParse(String itag) {
        try {
            JSONObject jsonObject = new JSONObject(itag);
            ITag iTag = new ITag();
            iTag.setItag(jsonObject.optString("itag"));
            iTag.setWidth(jsonObject.optInt("width"));
            iTag.setHeight(jsonObject.optInt("height"));
            iTag.setFormat(jsonObject.optString("format"));
            iTag.setAcodec(jsonObject.optString("acodec"));
            iTag.setVcodec(jsonObject.optString("vcodec"));
            iTag.setQuality(jsonObject.optString("quality"));
            iTag.setTitle(jsonObject.optString("title"));
            iTag.setCanList(jsonObject.optBoolean("canList"));
            iTag.setAudioITag(jsonObject.optInt("audio_itag"));
            iTag.setNeedMerge(jsonObject.optBoolean("need_merge"));
            iTag.setNeedHide(jsonObject.optBoolean("need_hide"));
            iTag.setNeedTranscode(jsonObject.optBoolean("need_transcode"));
            iTag.setTranscode(jsonObject.optString("transcode"));
            iTag.setGroup(jsonObject.optInt("group"));
            iTag.setPriority(jsonObject.optInt("priority"));
            return iTag;
        } catch (JSONException exc) {
            exc.printStackTrace();
            return null;
        }
    }

    public String getAcodec() {
        return this.acodec;
    }

    public int getAudioITag() {
        return this.audioITag;
    }

    /**
     * Maps the quality label ignoring case: "128KBPS" gives "128k", "256kbps" gives "256k"; any
     * other value, including null or a video label such as "720p", falls back to "128k".
     */
    public String getAudioKbps() {
        if (QUALITY_128KBPS.equalsIgnoreCase(this.quality)) {
            return KBPS_128K;
        }
        if (QUALITY_256KBPS.equalsIgnoreCase(this.quality)) {
            return KBPS_256K;
        }
        return KBPS_128K;
    }

    public String getFormat() {
        return this.format;
    }

    public int getGroup() {
        return this.group;
    }

    public int getHeight() {
        return this.height;
    }

    public String getItag() {
        return this.itag;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTranscode() {
        return this.transcode;
    }

    public String getVcodec() {
        return this.vcodec;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Goes through getFormat, so an object whose format is null or outside both sets is neither
     * audio nor video.
     */
    public boolean isAudio() {
        return isAudio(getFormat());
    }

    public boolean isCanList() {
        return this.canList;
    }

    public boolean isNeedTranscode() {
        return this.needTranscode;
    }

    public boolean isVideo() {
        return isVideo(getFormat());
    }

    /**
     * Named without the is prefix used by isCanList and isNeedTranscode; it only returns the
     * field.
     */
    public boolean needHide() {
        return this.needHide;
    }

    public boolean needMerge() {
        return this.needMerge;
    }

    public void setAcodec(String acodec) {
        this.acodec = acodec;
    }

    public void setAudioITag(int audioITag) {
        this.audioITag = audioITag;
    }

    public void setCanList(boolean canList) {
        this.canList = canList;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItag(String itag) {
        this.itag = itag;
    }

    public void setNeedHide(boolean needHide) {
        this.needHide = needHide;
    }

    public void setNeedMerge(boolean needMerge) {
        this.needMerge = needMerge;
    }

    public void setNeedTranscode(boolean needTranscode) {
        this.needTranscode = needTranscode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranscode(String transcode) {
        this.transcode = transcode;
    }

    public void setVcodec(String vcodec) {
        this.vcodec = vcodec;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
