/*
 * Defines integer codes for cache types. Each category (featured, music, news, gaming, sports)
 * gets one value in the 0x01xx form and one in the 0x10x1 form, so all ten codes are distinct.
 */
package com.ixvonex.extractor.base.ytb.parser;

/**
 * all cache type
 */
public interface IHotFixCacheTypeConsDef {
    int CACHE_TYPE_YTB_FEATURED_PARSER = 0x0101;
    int CACHE_TYPE_YTB_MUSIC_PARSER = 0x0102;
    int CACHE_TYPE_YTB_NEWS_PARSER = 0x0103;
    int CACHE_TYPE_YTB_GAMING_PARSER = 0x0104;
    int CACHE_TYPE_YTB_SPORTS_PARSER = 0x0105;

    int CACHE_TYPE_MOBILE_FEATURED_PARSER = 0x1011;
    int CACHE_TYPE_MOBILE_MUSIC_PARSER = 0x1021;
    int CACHE_TYPE_MOBILE_NEWS_PARSER = 0x1031;
    int CACHE_TYPE_MOBILE_GAMING_PARSER = 0x1041;
    int CACHE_TYPE_MOBILE_SPORTS_PARSER = 0x1051;
}
