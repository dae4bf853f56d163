/*
 * Declares one hotfix-capable call that takes a video id, its HTML text and a context JSON object
 * and returns a VideoIntermediateInfo.
 */
package com.ixvonex.extractor.base.ytb.parser;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateInfo;

import org.json.JSONObject;

public interface IHotFixVideoInfoParseFilter extends IHotFixBase {

    VideoIntermediateInfo parseVideoInfoWithHtmlFilter(
            String vidId,
            String htmlData,
            JSONObject contextJson);
}
