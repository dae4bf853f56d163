/*
 * Gson-mapped caption track entry; the JSON name field becomes captionsName, an object that holds
 * simpleText.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean;

import com.google.gson.annotations.SerializedName;

public class Captions {

    @SerializedName("vssId")
    public String vssId;
    /**
     * Kept as a String, not a boolean.
     */
    @SerializedName("isTranslatable")
    public String isTranslatable;
    @SerializedName("languageCode")
    public String languageCode;
    @SerializedName("baseUrl")
    public String baseUrl;
    @SerializedName("name")
    public CaptionsName captionsName;
}
