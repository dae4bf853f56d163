/*
 * Analyzer contract that takes a video id and a JSON object and reports its outcome through
 * IAnalyseCallback rather than a return value.
 */
package com.ixvonex.extractor.base.ytb.analysis;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;

import org.json.JSONObject;

public interface INativeVideoUrlAnalyzer extends IHotFixBase {

    void getVideoInfo(String videoId, int skipSignature, final IAnalyseCallback callback, JSONObject jsonObject);

}
