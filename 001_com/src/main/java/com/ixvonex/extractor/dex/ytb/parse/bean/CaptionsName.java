/*
 * Gson-mapped wrapper for the simpleText string of a caption's name.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean;

import com.google.gson.annotations.SerializedName;

public class CaptionsName {

    @SerializedName("simpleText")
    public String simpleText;
}
