/*
 * Fetches the watch page of the video whose id setId stored and finds the player script URL in it.
 * It then downloads that script and cuts the signature function and its helper object out with
 * regular expressions. The SignCallback gets one of three outcomes: a network error code when the
 * page or script can't be fetched, a parse error code when extraction fails, or otherwise the
 * assembled function text.
 */
package com.ixvonex.extractor.dex.sign;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixRequest;
import com.ixvonex.extractor.base.http.HotFixRequestMethod;
import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fallback sign source: reads the signature function out of the site's player script (the page of
 * the task's video names it) and hands it on as "function vidmate_sign_decode(a){...}" together
 * with the helper object it calls.
 */
public class YtbSignParser implements SignFetcher {
    private static final String HOST = "https://www.youtube.com";
    /**
     * Tried in order: the jsUrl field of the page's embedded config, then a script src attribute.
     * Both capture a path under /s/player/ ending in base.js, which fetch prefixes with HOST.
     */
    private static final Pattern[] PLAYER_URL = {
            Pattern.compile("\"jsUrl\":\"(/s/player/[^\"]+?base\\.js)\""),
            Pattern.compile("src=\"(/s/player/[^\"]+?base\\.js)\""),
    };
    /**
     * The first pattern takes the name assigned to m from a call on decodeURIComponent(h.s). The
     * second finds a function that begins by splitting its argument a into characters. A name
     * needs at least two letters, digits or $ signs.
     */
    private static final Pattern[] FUNCTION_NAME = {
            Pattern.compile("\\bm=([a-zA-Z0-9$]{2,})\\(decodeURIComponent\\(h\\.s\\)\\)"),
            Pattern.compile("(?:\\b|[^a-zA-Z0-9$])([a-zA-Z0-9$]{2,})\\s*=\\s*function\\(\\s*a\\s*\\)\\s*\\{\\s*a\\s*=\\s*a\\.split\\(\\s*\"\"\\s*\\)"),
    };
    private final SignCallback callback;
    private String taskId = "";

    public YtbSignParser(SignCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return "YtbSignParser";
    }

    @Override
    public void fetch(IHotFixHttpRequest httpRequest, String userAgent, IHotFixLog log) {
        Map<String, String> headers = new HashMap<>();
        headers.put("user-agent", userAgent);
        // One header map serves both requests, so the script is fetched with the same user agent
        // as the page.
        String page = get(httpRequest, HOST + "/watch?v=" + taskId, headers);
        String playerUrl = page == null ? null : find(PLAYER_URL, page);
        String player = playerUrl == null ? null : get(httpRequest, HOST + playerUrl, headers);
        // A null player covers three failures: the page fetch, the player URL search and the
        // script fetch.
        if (player == null) {
            callback.onNetworkError(32000);
            return;
        }
        String function = extractFunction(player);
        if (TextUtils.isEmpty(function)) {
            callback.onParseError(22000);
            return;
        }
        callback.onSuccess(function);
    }

    private String get(IHotFixHttpRequest httpRequest, String url, Map<String, String> headers) {
        HotFixRequest request = new HotFixRequest(url, HotFixRequestMethod.GET);
        request.setHeader(headers);
        HotFixResponse response = httpRequest.request(request);
        // A null response, an unsuccessful one or an empty body all count as no text.
        return response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponse()) ? response.getResponse() : null;
    }

    /**
     * Patterns are tried in array order and the first match wins; group 1 holds the captured
     * value.
     */
    private static String find(Pattern[] patterns, String text) {
        for (Pattern pattern : patterns) {
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    /**
     * The signature function of the player script with its helper object, or null.
     */
    static String extractFunction(String player) {
        String name = find(FUNCTION_NAME, player);
        if (name == null) {
            return null;
        }
        // The body match is lazy and ends at the first closing brace. For
        // xy=function(a){a=a.split("");Hk.ab(a,3);return a.join("")}, group 1 is everything
        // between the outer braces.
        Matcher body = Pattern.compile(Pattern.quote(name) + "=function\\(a\\)\\{(.*?)\\}").matcher(player);
        if (!body.find()) {
            return null;
        }
        // The helper's name comes from the first call written as ;Name.method( inside the body,
        // for example Hk from ;Hk.ab(a,3).
        Matcher helperName = Pattern.compile(";([A-Za-z0-9_$]{2,})\\.[A-Za-z0-9_$]+\\(").matcher(body.group(1));
        if (!helperName.find()) {
            return null;
        }
        // DOTALL lets the helper object literal span lines, and the lazy match stops at the first
        // }; after var Hk={.
        Matcher helper = Pattern.compile("var " + Pattern.quote(helperName.group(1)) + "=\\{.*?\\};", Pattern.DOTALL).matcher(player);
        if (!helper.find()) {
            return null;
        }
        // The result is the helper definition followed by the body under a fixed function name,
        // for example var Hk={...};function ...(a){a=a.split("");Hk.ab(a,3);...}.
        return helper.group() + "function vidmate_sign_decode(a){" + body.group(1) + "}";
    }

    @Override
    public void setId(String id) {
        taskId = id;
    }

    @Override
    public String getId() {
        return taskId;
    }
}
