package com.ixvonex.extractor.base.ytb.model.videoparse;

/**
 * One stream format: its itag, byte length, URL and, for a ciphered format, the signature "s"
 * still to be deciphered.
 */
public class VideoIntermediateFiles {
    public String itag;
    public String length;
    public String url;
    public String s;
}
