/*
 * Holds values that parsers share, in one process-wide concurrent map keyed by string and created
 * lazily by getInstance. The public static fields give the key names. They are not final, so
 * assigning one changes the key that every later lookup uses. Being a ConcurrentHashMap, the map
 * rejects null keys and null values with a NullPointerException.
 */
package com.ixvonex.extractor.dex.ytb.parse;

import java.util.concurrent.ConcurrentHashMap;

public class ParseTagMap extends ConcurrentHashMap<String, Object> {

    public static String csnKey = "ytb_csn";
    public static String xsrfTokenKey = "ytb_xsrf_token";
    public static String visitorDataKey = "ytb_visitorData";
    public static String idTokenKey = "ytb_idToken";
    public static String authUserKey = "ytb_authuser";
    public static String pageIdKey = "ytb_pageid";
    public static String glKey = "ytb_gl";
    public static String hlKey = "ytb_hl";
    public static String clientVersionKey = "ytb_clientVersion";
    public static String accountClickTrackingParamsKey = "ytb_account_clickTrackingParams";
    public static String innertubeContextKey = "ytb_innertube_context";
    public static String cookieEndpointKey = "ytb_cookie_endpoint";
    public static String cookieTrackingParamsKey = "ytb_cookie_trackingParams";
    public static String variantsChecksumKey = "ytb_variants_checksum";
    public static String stsKey = "ytb_sts";
    public static String pageBuildLabelKey = "ytb_page_build_label";
    public static String pageClKey = "ytb_page_cl";
    public static String deviceKey = "ytb_device";
    public static String innertubeContextClientNameKey = "ytb_innertube_context_client_name";
    public static String postRequestUrlKey = "ytb_post_request_url_key";
    /**
     * Unlike the other names here, this key starts with pc_ rather than ytb_.
     */
    public static String featuredResponseKey = "pc_featured_response";

    /**
     * The three prefix strings end in an underscore. tagXsrfTokenPrefix and xsrfTokenPrefix
     * (below) hold identical text, so keys made from either one land in the same entry.
     */
    public static String tagContinuationPrefix = "ytb_tag_continuation_";
    public static String tagClickTrackingParamsPrefix = "ytb_tag_clickTrackingParams_";
    public static String tagXsrfTokenPrefix = "ytb_tag_xsrf_token_";

    public static String detailCommentContinuationTag = "ytb_tag_detail_comment_continuation";
    public static String detailCommentClickTrackingParamsTag = "ytb_tag_detail_comment_clicktrackingparams";
    public static String detailCommentContinuationSortListTag = "ytb_tag_detail_comment_continuation_sort_list";
    public static String commentContinuationTag = "ytb_tag_comment_continuation";
    public static String commentClickTrackingParamsTag = "ytb_tag_comment_clicktrackingparams";
    public static String xsrfTokenPrefix = "ytb_tag_xsrf_token_";

    public static String detailCommentReplyContinuationTag = "ytb_tag_detail_comment_reply_continuation";
    public static String detailCommentReplyClickTrackingParamsTag = "ytb_tag_detail_comment_reply_clicktrackingparams";
    public static String commentReplyContinuationTag = "ytb_tag_comment_reply_continuation";
    public static String commentReplyClickTrackingParamsTag = "ytb_tag_comment_reply_clicktrackingparams";

    public static String channelTabVideoContinuationTag = "ytb_tag_channel_tab_video_continuation";
    public static String channelTabVideoClickTrackingParamTag = "ytb_tag_channel_tab_video_clicktrackingparam";
    public static String channelTabPlaylistContinuationTag = "ytb_tag_channel_tab_playlist_continuation";
    public static String channelTabPlaylistClickTrackingParamTag = "ytb_tag_channel_tab_playlist_clicktrackingparam";

    /**
     * Starts null and is set once by getInstance; every later call returns this same map.
     */
    private static ParseTagMap instance = null;

    /**
     * Double-checked lock: the outer null test skips locking once the map exists, and the inner
     * test under the class lock stops two threads that both saw null from each creating a map.
     */
    public static ParseTagMap getInstance() {
        if (instance == null) {
            synchronized (ParseTagMap.class) {
                if (instance == null) {
                    instance = new ParseTagMap();
                }
            }
        }
        return instance;
    }
}
