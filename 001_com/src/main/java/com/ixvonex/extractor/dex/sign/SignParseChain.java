/*
 * Tries signature fetchers in order, ServiceSignTask first and then YtbSignParser, stopping at the
 * first success. fetch starts the first task, and each error callback advances index to the next
 * one; when none remain, the last error code goes to the outer callback. running blocks new rounds
 * until one ends in success or final error, and index tells getName and getId which task is
 * current.
 */
package com.ixvonex.extractor.dex.sign;

import android.text.TextUtils;

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignParseChain implements SignFetcher, SignCallback {
    private static String TAG = "sign_parse";

    private String signSource;
    private IHotFixHttpRequest request;
    private IHotFixLog log;
    private List<SignFetcher> tasks = new ArrayList<>();
    private SignCallback callback;
    // 默认无任务，每开始一个解析任务自增
    // 记录本轮解析进行到第几个解析流程,所有接口属性和方法,都依赖本字段取得当前的 Task.
    private int index = -1;
    // 解析流程是否正在进行
    private volatile boolean running = false;

    public SignParseChain(SignDecoder signDecoder, SignCallback callback) {
        this.callback = callback;
        tasks.add(new ServiceSignTask(signDecoder, this));
        tasks.add(new YtbSignParser(this));
    }

    /**
     * Empty strings and non-positive codes are left out, e.g. ("ServiceSignParser", "net error",
     * "id", 31000, 0) gives tag, type, id and api but no code.
     */
    private Map<String, String> buildLogParams(String tag, String type, String id, int apiCode, int errorCode) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tag)) {
            map.put("tag", tag);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }

        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }

        if (apiCode > 0) {
            map.put("api", String.valueOf(apiCode));
        }

        if (errorCode > 0) {
            map.put("code", String.valueOf(errorCode));
        }
        return map;
    }

    /**
     * 开始下一个解析任务
     */
    private boolean startNext() {
        // index moves before the bounds check, so after the last task it exceeds the range and
        // getName and getId return ""; the start entry is logged before fetch, so it names the
        // task about to run.
        index++;
        if (index < tasks.size() && index >= 0) {
            log.log(TAG, 1,
                    buildLogParams(getName(), "start", getId(), 0, 0));
            tasks.get(index).fetch(request, signSource, log);
            return true;
        }
        return false;
    }

    private void reset() {
        index = -1;
    }

    @Override
    public String getName() {
        if (index < tasks.size() && index >= 0) {
            return tasks.get(index).getName();
        }
        return "";
    }

    @Override
    public void onNetworkError(int errCode) {
        // Network errors log their code under "api", parse errors under "code".
        log.log(TAG, 1,
                buildLogParams(getName(), "net error", getId(), errCode, 0));
        if (!startNext()) {
            reset();
            callback.onNetworkError(errCode);
            running = false;
        }
    }

    @Override
    public synchronized void fetch(IHotFixHttpRequest httpRequest, String userAgent, IHotFixLog log) {
        if (!running) {
            request = httpRequest;
            this.signSource = userAgent;
            this.log = log;
            running = startNext();
            if (!running) {
                reset();
            }
        }
    }

    @Override
    public synchronized void setId(String id) {
        for (SignFetcher fetcher : tasks) {
            fetcher.setId(id);
        }
    }

    @Override
    public void onParseError(int errCode) {
        log.log(TAG, 1,
                buildLogParams(getName(), "parse error", getId(), 0, errCode));
        if (!startNext()) {
            reset();
            callback.onParseError(errCode);
            running = false;
        }
    }

    @Override
    public void onSuccess(String signFunc) {
        log.log(TAG, 1,
                buildLogParams(getName(), "success", getId(), 0, 0));
        // getName is logged before reset, so the entry names the task that succeeded; reset puts
        // index back to -1 before the outer callback.
        reset();
        callback.onSuccess(signFunc);
        running = false;
    }

    @Override
    public String getId() {
        if (index < tasks.size() && index >= 0) {
            return tasks.get(index).getId();
        }
        return "";
    }
}
