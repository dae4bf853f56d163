/*
 * Adds caption data to VideoIntermediateInfo.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateInfo;

import java.util.List;

/**
 * Intermediate variable of VideoInfo
 */
public class DexVideoIntermediateInfo extends VideoIntermediateInfo {

    /**
     * Gson skips this field when reading under a builder that honours Expose, so the JSON captions
     * value arrives as text in mStringCaptions instead.
     */
    @Expose(deserialize = false)
    public List<Captions> mCaptions;

    @SerializedName("captions")
    public String mStringCaptions;

}
