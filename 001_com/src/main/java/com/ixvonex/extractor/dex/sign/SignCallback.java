/*
 * Receives a signature fetch outcome: an error code, or the function text.
 */
package com.ixvonex.extractor.dex.sign;

public interface SignCallback {
    void onNetworkError(int code);

    void onParseError(int code);

    void onSuccess(String sign);
}
