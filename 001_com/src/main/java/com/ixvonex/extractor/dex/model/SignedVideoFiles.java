package com.ixvonex.extractor.dex.model;

import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateFiles;

/**
 * A format whose signature cipher also names the URL parameter ("sp") that takes the deciphered
 * signature.
 */
public class SignedVideoFiles extends VideoIntermediateFiles {
    private String signature = "signature";

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
