/*
 * Carries out a HotFixRequest by picking the NetworkManagerHotfix method that matches its HTTP
 * method and body, then returns that method's HotFixResponse. A method that the switch does not
 * handle gets a failed response instead of a network call.
 */
package com.ixvonex.extractor.host.common.http;

import android.text.TextUtils;

import com.ixvonex.extractor.base.http.HotFixRequest;
import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;


public class HotFixRequestImpl implements IHotFixHttpRequest {
    public HotFixRequestImpl() {
    }

    public HotFixResponse request(HotFixRequest request) {
        switch (request.getRequestMethod()) {
            case POST:
                // For POST the body kinds are tried in order: a non-empty JSON string wins, then a
                // non-empty file path, and only then the form parameters. A request that carries
                // JSON therefore never sends its params.
                if (!TextUtils.isEmpty(request.getRequestBody().getBodyJson())) {
                    return NetworkManagerHotfix.getInstance().postJson(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyJson());
                } else {
                    // A POST with a file path uploads the file in a multipart form.
                    return !TextUtils.isEmpty(request.getRequestBody().getFilePath()) ? NetworkManagerHotfix.getInstance().postFile(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams(), request.getRequestBody().getFileKey(), request.getRequestBody().getFilePath()) : NetworkManagerHotfix.getInstance().postForm(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
                }
            case GET:
                return NetworkManagerHotfix.getInstance().getData(request.getUrl(), request.getHeader());
            // HEADER issues an HTTP HEAD request.
            case HEADER:
                return NetworkManagerHotfix.getInstance().headData(request.getUrl(), request.getHeader());
            case PUT:
                return NetworkManagerHotfix.getInstance().putData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
            case PATCH:
                return NetworkManagerHotfix.getInstance().patchData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
            case DELETE:
                return NetworkManagerHotfix.getInstance().deleteData(request.getUrl(), request.getHeader(), request.getRequestBody().getBodyParams());
        }

        // Reached only for a method value that has no case in the switch. Code 10002 marks this
        // case, while NetworkManagerHotfix uses 10000 for transport failures.
        HotFixResponse response = new HotFixResponse();
        response.setSuccessful(false);
        response.setCode(10002);
        // The text names the enum constant, as in No This Request Method: X for a constant X.
        response.setResponse(new StringBuilder("No This Request Method: ").append(request.getRequestMethod().name()).toString());
        return response;
    }
}
