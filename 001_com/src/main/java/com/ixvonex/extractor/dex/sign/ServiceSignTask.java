/*
 * Fetches a signature function from a service host with one POST request and reports the outcome
 * through SignCallback. fetch builds the URL from the decoder's main host plus a fixed endpoint
 * path. It sends the task id, app version and a tag as encoded form parameters with a user-agent
 * header, decrypts the body through the SignDecoder, and renames the assigned function expression
 * into a declaration before calling onSuccess. A missing response or HTTP error reports
 * onNetworkError(31000), and an empty or undecodable body reports onParseError(21000). With a null
 * httpRequest or no host, fetch returns without calling the callback.
 */
package com.ixvonex.extractor.dex.sign;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixRequest;
import com.ixvonex.extractor.base.http.HotFixRequestMethod;
import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.dex.url.AppContext;
import com.ixvonex.extractor.dex.url.JsonStrings;
import com.ixvonex.extractor.dex.url.PackageUtils;
import com.ixvonex.extractor.dex.url.ParamEncoder;
import com.ixvonex.extractor.dex.url.UserAgent;

import java.util.HashMap;
import java.util.Map;

public class ServiceSignTask implements SignFetcher {
    /**
     * Recomputed on each fetch and holds the last URL built.
     */
    private String signUrl = "";
    private String endpointPath = "vapi/jsserver/jsserver/get_youtube_info";
    private SignCallback callback;
    /**
     * Default id sent as video_id; setId replaces it, and SignParseChain.setId forwards the same
     * id to every task.
     */
    private String taskId = "nBKu4w_NtoY";
    private SignDecoder signDecoder = null;

    public ServiceSignTask(SignDecoder signDecoder, SignCallback callback) {
        this.signDecoder = signDecoder;
        this.callback = callback;
    }

    /**
     * A cached user agent that fails the JsonStrings.isPrintable check is replaced by a fixed
     * desktop browser string.
     */
    private Map<String, String> buildHeaders(String userAgent) {
        Map<String, String> headers = new HashMap<>();
        if (JsonStrings.isPrintable(userAgent)) {
            headers.put("user-agent", userAgent);
        } else {
            headers.put("user-agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Safari/537.36");
        }
        return headers;
    }

    /**
     * appver falls back to "1.000" when PackageUtils returns no info, and tag is always 141.
     * AppContext must already hold a context, since its package name is read directly.
     */
    private HotFixRequest.HotFixRequestBody buildBody(String id) {
        HotFixRequest.HotFixRequestBody requestBody = new HotFixRequest.HotFixRequestBody();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("video_id", id);

        PackageUtils.AppInfo appInfo = PackageUtils.getAppInfo(AppContext.getContext(), AppContext.getContext().getPackageName());
        paramMap.put("appver", appInfo != null ? appInfo.getVersionName() : "1.000");

        paramMap.put("tag", String.valueOf(141));
        requestBody.setBodyParams(ParamEncoder.encode(paramMap));
        return requestBody;
    }

    @Override
    public String getName() {
        return "ServiceSignParser";
    }

    @Override
    public void fetch(IHotFixHttpRequest httpRequest, String userAgent, IHotFixLog log) {
        if (httpRequest != null) {
            // A null main host leaves signUrl null, so no request is made.
            signUrl = signDecoder.getMainHost() == null ? null : signDecoder.getMainHost() + endpointPath;
            if (!TextUtils.isEmpty(signUrl)) {
                HotFixRequest request = new HotFixRequest(signUrl, HotFixRequestMethod.POST);

                request.setHeader(buildHeaders(UserAgent.getCachedUserAgent()));
                request.setRequestBody(buildBody(taskId));

                HotFixResponse response = httpRequest.request(request);
                // A missing response or any status of 400 or above counts as a network error; any
                // lower status goes on to body handling.
                if (response == null || response.getCode() >= 400) {
                    callback.onNetworkError(31000);
                    return;
                }

                String responseBody = response.getResponse();
                if (TextUtils.isEmpty(responseBody)) {
                    callback.onParseError(21000);
                    return;
                }

                // In SignManager, aesDecode forwards to the getter and returns null when no getter
                // is set, which ends here as a parse error.
                String decodeResult = signDecoder.aesDecode(responseBody, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
                if (TextUtils.isEmpty(decodeResult)) {
                    callback.onParseError(21000);
                    return;
                }

                // turn the served function expression into a named function declaration
                String funcBody = decodeResult.replace("window.vidmate_sign_func=function", "function vidmate_sign_decode");
                callback.onSuccess(funcBody);
            }
        }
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
