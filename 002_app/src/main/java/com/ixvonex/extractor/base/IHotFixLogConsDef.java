/*
 * String keys, implicitly public static final: three gUrl constants whose values start with url_,
 * and four a-prefixed constants whose values start with ytb_.
 */
package com.ixvonex.extractor.base;

public interface IHotFixLogConsDef {
  String gUrlYouTubeVideoLike = "url_youtube_video_like";
  String gUrlYouTubeFeedBack = "url_youtube_feed_back";
  String gUrlYouTubeWatchLater = "url_youtube_service_ajax_watch_later";

  String aYtbWebSucc = "ytb_web_succ";
  String aYtbWebFail = "ytb_web_fail";
  String aYtbWebRequest= "ytb_web_request";

  String aYtbNativeAnalysis= "ytb_native_analysis";
}
