package app.provider;

import app.model.ApiResponse;
import app.model.JsCheckData;
import app.model.UserInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

import wt.d;
import wt.l;

/**
 * Each method suspends through the passed Continuation and returns its result as Object, so
 * callers must be coroutine-aware.
 */
public interface UpdateService {

    /**
     * Sends lastTime as a form field; the server returns entries changed since then.
     */
    @d
    @l("/vapi/jsserver/jsserver/update_list")
    public Object getUpdateList(@wt.b("lasttime") long lastTime, Continuation<? super ApiResponse<List<UserInfo>>> continuation);

    @d
    @l("/vapi/jsserver/jsserver/url_check")
    public Object checkUrl(@wt.b("url") String url, @wt.b("demand") int type, Continuation<? super JsCheckData> continuation);

    @d
    @l("/vapi/jsserver/jsserver/update_get")
    public Object getUpdate(@wt.b("u_id") String uid, Continuation<? super ApiResponse<String>> continuation);
}
