/*
 * Analyzer contract: a boolean check on an endpoint string, and a lookup that takes a URL, a JSON
 * response and a URL list and reports its result through the callback.
 */
package com.ixvonex.extractor.base.ytb.analysis;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;

import java.util.List;

import org.json.JSONObject;

public interface IFinalVideoUrlAnalyzer extends IHotFixBase {

    boolean getAllNeedUrls(String endPoint);

    void getVideoInfo(String url, int skipSignature, IAnalyseCallback callback, JSONObject rspJson, List<String> allNeedUrls);

}
