/*
 * Turns a JSON player response string into a DexVideoIntermediateInfo that holds one entry per
 * stream format, then hands it to JsonVideoParser. parseVideoInfo calls parseStreamInfo, which
 * parses the JSON. buildStreamInfo then reads streamingData.formats and
 * streamingData.adaptiveFormats into one file list plus a duration in seconds, and fillVideoInfo
 * from the base class receives the raw response. Each format object becomes a SignedVideoFiles
 * whose url and s come either from a cipher query string or from plain url and s fields, each
 * URL-decoded twice. Any exception while parsing gives a null info object instead of propagating.
 */
package com.ixvonex.extractor.dex.parse;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvonex.extractor.base.ytb.model.videoparse.VideoIntermediateFiles;
import com.ixvonex.extractor.dex.model.AnalyseInfoImpl;
import com.ixvonex.extractor.dex.model.SignedVideoFiles;
import com.ixvonex.extractor.dex.url.UnicodeUtils;
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager;
import com.ixvonex.extractor.dex.ytb.parse.bean.DexVideoIntermediateInfo;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StreamInfoParser extends BaseVideoParser {
    /**
     * Both patterns match a field whose quotes are backslash-escaped, as inside a JSON string
     * embedded in another string, and capture lazily up to the next escaped quote followed by a
     * comma.
     */
    private static final Pattern PARSE_VIDEO_TITLE =
            Pattern.compile("\\\\\"title\\\\\":\\\\\"(.+?)\\\\\\\",");
    private static final Pattern PARSE_VIDEO_AUTHOR =
            Pattern.compile("\\\\\"author\\\\\":\\\\\"(.+?)\\\\\\\",");

    /**
     * Gson's getAsJsonObject and getAsJsonArray return null for an absent member, so a missing
     * response, streamingData or adaptiveFormats all give null here.
     */
    private JsonArray getAdaptiveFormats(JsonObject jsonResponse) {
        JsonArray adaptiveFormats = null;
        if (jsonResponse != null) {
            JsonObject streamingData = jsonResponse.getAsJsonObject("streamingData");
            if (streamingData != null) {
                adaptiveFormats = streamingData.getAsJsonArray("adaptiveFormats");
            }
        }
        return adaptiveFormats;
    }

    /**
     * Only the first format is read; a null or empty array gives "", while a first entry without
     * approxDurationMs gives null from getJsonString.
     */
    private String getDurationMs(JsonArray formats) {
        if (formats != null && formats.size() > 0) {
            return getJsonString(formats.get(0).getAsJsonObject(), "approxDurationMs");
        }
        return "";
    }

    /**
     * Prefers formats over adaptiveFormats, then turns milliseconds into whole seconds by integer
     * division, e.g. "215040" becomes "215". If parsing fails, the value is not positive, or it is
     * under 1000 so the quotient is zero, the millisecond string comes back unchanged; null or ""
     * pass through as they are.
     */
    private String getDurationSeconds(JsonArray formats, JsonArray adaptiveFormats) {
        String vDuration = getDurationMs(formats);
        if (TextUtils.isEmpty(vDuration)) {
            vDuration = getDurationMs(adaptiveFormats);
        }
        if (!TextUtils.isEmpty(vDuration)) {
            long duration = 0;
            try {
                duration = Long.parseLong(vDuration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (duration > 0) {
                duration /= 1000;
                if (duration > 0) {
                    vDuration = String.valueOf(duration);
                }
            }
        }
        return vDuration;
    }

    /**
     * Returns null for a missing key, otherwise the value as a string with unicode escapes
     * decoded; a failed decode keeps the raw string. An array or object value makes getAsString
     * throw, and that exception reaches the caller.
     */
    private String getJsonString(JsonObject object, String key) {
        JsonElement elm = object.get(key);
        if (elm == null) {
            return null;
        }
        String ret = elm.getAsString();
        if (!TextUtils.isEmpty(ret)) {
            try {
                ret = UnicodeUtils.decodeUnicodeEscapes(ret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Two passes turn "a%253Db" into "a%3Db" and then "a=b"; a decoding failure returns the input
     * untouched, and null or empty input gives "".
     */
    private String decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            // the values are URL-encoded twice
            return URLDecoder.decode(URLDecoder.decode(url, "utf-8"), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The cipher is a query string such as s=...&sp=...&url=...; each pair is split on "=", and a
     * pair that does not give exactly two parts is skipped. Keys match without regard to case, s
     * and url are double-decoded while sp is stored as given, and a later pair overwrites an
     * earlier one with the same key.
     */
    private void applyCipher(SignedVideoFiles files, String signatureCipher) {
        if (!TextUtils.isEmpty(signatureCipher)) {
            String[] params = signatureCipher.split("&");
            if (params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    String[] param = params[i].split("=");
                    if (param.length == 2) {
                        if ("s".equalsIgnoreCase(param[0])) {
                            files.s = decodeUrl(param[1]);
                        } else if ("sp".equalsIgnoreCase(param[0])) {
                            files.setSignature(param[1]);
                        } else if ("url".equalsIgnoreCase(param[0])) {
                            files.url = decodeUrl(param[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup as getAdaptiveFormats, but for the formats array.
     */
    private JsonArray getFormats(JsonObject jsonResponse) {
        JsonArray formats = null;
        if (jsonResponse != null) {
            JsonObject streamingData = jsonResponse.getAsJsonObject("streamingData");
            if (streamingData != null) {
                formats = streamingData.getAsJsonArray("formats");
            }
        }
        return formats;
    }

    /**
     * Returns null when the JSON is malformed or not an object, when no usable file is found, or
     * when any step, fillVideoInfo included, throws; fillVideoInfo runs only after buildStreamInfo
     * returned a result.
     */
    private DexVideoIntermediateInfo parseStreamInfo(String response, String videoId) {
        DexVideoIntermediateInfo videoInfo = null;
        try {
            JsonParser p = new JsonParser();
            JsonElement element = p.parse(response);
            JsonObject jsonResponse = element.getAsJsonObject();
            DexVideoIntermediateInfo parsedInfo = StreamInfoParser.this.buildStreamInfo(jsonResponse);
            if (parsedInfo != null) {
                StreamInfoParser.this.fillVideoInfo(videoId, parsedInfo, response);
                videoInfo = parsedInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoInfo;
    }

    /**
     * A null array gives null, so a missing array can be told apart from an empty one; entries
     * that parseFile rejects are dropped, and an entry that is not an object throws.
     */
    private List<VideoIntermediateFiles> parseFiles(JsonArray formats) {
        List<VideoIntermediateFiles> files = null;
        if (formats != null) {
            files = new ArrayList<>();
            for (int i = 0; i < formats.size(); i++) {
                VideoIntermediateFiles file = parseFile(formats.get(i).getAsJsonObject());
                if (file != null) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * Files from formats come first in the combined list, followed by adaptive ones. The result is
     * null when both arrays are missing or together yield no file; the duration is computed only
     * when there are files.
     */
    private DexVideoIntermediateInfo buildStreamInfo(JsonObject jsonResponse) {
        DexVideoIntermediateInfo videoInfo = null;
        JsonArray formats = getFormats(jsonResponse);
        JsonArray adaptiveFormats = getAdaptiveFormats(jsonResponse);
        if (formats != null || adaptiveFormats != null) {
            videoInfo = new DexVideoIntermediateInfo();
            List<VideoIntermediateFiles> allFiles = new ArrayList<>();
            List<VideoIntermediateFiles> rawFiles = parseFiles(formats);
            List<VideoIntermediateFiles> adaptiveFiles = parseFiles(adaptiveFormats);
            if (rawFiles != null) {
                allFiles.addAll(rawFiles);
            }
            if (adaptiveFiles != null) {
                allFiles.addAll(adaptiveFiles);
            }
            if (!allFiles.isEmpty()) {
                videoInfo.files = allFiles;
                videoInfo.duration = getDurationSeconds(formats, adaptiveFormats);
            } else {
                videoInfo = null;
            }
        }
        return videoInfo;
    }

    /**
     * cipher wins over signatureCipher, and the plain url and s fields are read only when the
     * cipher left url empty. A missing plain url becomes "" through decodeUrl. A format is dropped
     * only when both itag and url are empty, so an entry with an itag but no url is kept.
     */
    private VideoIntermediateFiles parseFile(JsonObject object) {
        SignedVideoFiles files = null;
        if (object != null) {
            files = new SignedVideoFiles();

            files.itag = getJsonString(object, "itag");
            files.length = getJsonString(object, "contentLength");

            String cipher = getJsonString(object, "cipher");
            if (TextUtils.isEmpty(cipher)) {
                cipher = getJsonString(object, "signatureCipher");
            }
            applyCipher(files, cipher);
            if (TextUtils.isEmpty(files.url)) {
                files.url = decodeUrl(getJsonString(object, "url"));
                files.s = decodeUrl(getJsonString(object, "s"));
            }
            if (TextUtils.isEmpty(files.itag) && TextUtils.isEmpty(files.url)) {
                files = null;
            }
        }
        return files;
    }

    /**
     * A new JsonVideoParser is built from HotFixManager's static log, getter and httpRequest on
     * every call, and videoInfo is passed on even when parsing gave null.
     */
    public AnalyseInfoImpl parseVideoInfo(String response, String videoId) {
        DexVideoIntermediateInfo videoInfo = parseStreamInfo(response, videoId);
        return new JsonVideoParser(HotFixManager.log, HotFixManager.getter, HotFixManager.httpRequest).parseVideoInfo(videoId, videoInfo);
    }
}
