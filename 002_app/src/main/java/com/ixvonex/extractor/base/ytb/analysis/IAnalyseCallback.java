/*
 * Reports either a resolved URL or an error message, each paired with its video id.
 */
package com.ixvonex.extractor.base.ytb.analysis;

public interface IAnalyseCallback {
        void onSuccess(String url,String videoId);

        void onError(String message,String videoId);
    }
