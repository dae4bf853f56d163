/*
 * Process-wide coordinator that keeps a signature function cached and refreshed. init or start
 * stores the request, getter and log and starts a Timer, which runs the SignParseChain unless a
 * check already ran in the last minute. The chain reports back through the SignCallback methods:
 * success saves the function to SignCache, and a parse error clears it. Lifecycle callbacks switch
 * the timer period between the SignConfig interval in the foreground and 30 minutes in the
 * background. It also serves as the chain's SignDecoder, forwarding decryption and host lookup to
 * the getter.
 */
package com.ixvonex.extractor.dex.sign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;
import com.ixvonex.extractor.dex.url.ActivityLifecycleTracker;
import com.ixvonex.extractor.dex.url.AppContext;
import com.ixvonex.extractor.dex.url.PrefsStore;
import com.ixvonex.extractor.dex.url.UserAgent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AntiLog;

public class SignManager implements SignCallback, SignDecoder {
    private static volatile SignManager instance = null;

    /**
     * Fields are volatile because the Timer thread, lifecycle callbacks and callers all read and
     * write them.
     */
    private volatile SignParseChain chain;
    private volatile SignCache cache;
    private volatile Timer timer;
    /**
     * Shared by every refresh path through shouldRefresh, so timer runs and getSignOrFetch
     * throttle each other.
     */
    private volatile long lastCheckTime = 0;
    private volatile IHotFixHttpRequest request;
    private volatile IHotFixGetter getter;
    private volatile IHotFixLog log;
    private volatile ActivityLifecycleTracker.ActivityCallback lifecycleCallback;

    public SignManager() {
        chain = new SignParseChain(this, this);
        cache = new SignCache();
    }

    /**
     * Does nothing if a dependency is missing or a timer already exists; the first run is
     * immediate, then one every timeout ms, so callers cancel first to change the period.
     */
    private synchronized void scheduleTimer(long timeout) {
        if (request != null && getter != null && log != null) {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (shouldRefresh()) {
                            chain.fetch(request, getUserAgent(), log);
                        }
                    }
                }, 0, timeout);
            }
        }
    }

    /**
     * Only an existing timer is rescheduled, so nothing starts before start has run. Each switch
     * triggers an immediate run, which shouldRefresh skips if a check happened within the last
     * minute.
     */
    private void onForegroundChanged(boolean forgound) {
        if (forgound) {
            if (timer != null) {
                cancelTimer();
                scheduleTimer(SignConfig.getSignOutOfTimeMillis());
                AntiLog.KillLog();
            }
        } else {
            if (timer != null) {
                cancelTimer();
                //30分钟检查一次
                scheduleTimer(30 * 60 * 1000);
                AntiLog.KillLog();
            }
        }
    }

    private void cacheSign(String signFun) {
        if (cache != null) {
            cache.save(signFun);
        }
        AntiLog.KillLog();
    }

    private void clearCache() {
        AntiLog.KillLog();
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * instance is volatile, so the double-checked lock hands every thread a fully built
     * SignManager.
     */
    public static SignManager getInstance() {
        if (instance == null) {
            synchronized (SignManager.class) {
                if (instance == null) {
                    instance = new SignManager();
                }
            }
        }
        return instance;
    }

    /**
     * Picks a random user agent once and keeps it under "sign_ua_key", so later fetches reuse it.
     */
    private String getUserAgent() {
        String ua = PrefsStore.getString("sign_ua_key");
        if (TextUtils.isEmpty(ua)) {
            ua = UserAgent.randomUserAgent();
            PrefsStore.saveString("sign_ua_key", ua);
        }
        return ua;
    }

    /**
     * lifecycleCallback starts null, so the first call checks the tracker for null; registration
     * happens only when the context is an Application.
     */
    private void registerLifecycle() {
        if (ActivityLifecycleTracker.getInstance().contains(lifecycleCallback)) {
            return;
        }
        Context context = getContext();
        if (context instanceof Application) {
            Application application = (Application) context;

            lifecycleCallback = new ActivityLifecycleTracker.ActivityCallback() {
                @Override
                public void onForeground(Activity activity) {
                    onForegroundChanged(true);
                }

                @Override
                public void onBackground(Activity activity) {
                    onForegroundChanged(false);
                }
            };
            ActivityLifecycleTracker.getInstance().addCallback(lifecycleCallback);
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        }
    }

    /**
     * Nulling the field after cancel lets scheduleTimer or start create a new timer.
     */
    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onNetworkError(int errCode) {
        String message = "sign onNetworkError: " + errCode;
        AntiLog.KillLog();
    }

    /**
     * registerLifecycle runs on every call, but dependencies and the timer are set only while no
     * timer exists, so a later call with other arguments keeps the earlier ones.
     */
    public synchronized void start(IHotFixHttpRequest request, IHotFixGetter getter, IHotFixLog log) {
        registerLifecycle();
        if (timer == null) {
            timer = new Timer();
            this.request = request;
            this.getter = getter;
            this.log = log;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (shouldRefresh()) {
                        chain.fetch(SignManager.this.request, getUserAgent(), SignManager.this.log);
                    }
                }
            }, 0, SignConfig.getSignOutOfTimeMillis());
        }
    }

    public void setTaskId(String id) {
        chain.setId(id);
    }

    // allows at most one refresh per minute
    public boolean shouldRefresh() {
        // With checks at 0 s, 30 s and 61 s, the first and third return true and the second false.
        long now = System.currentTimeMillis();
        boolean ret = (now - lastCheckTime) > 60 * 1000;
        if (ret) {
            lastCheckTime = now;
        }
        return ret;
    }

    @Override
    public String aesDecode(String originContent, String keyString, String ivString) {
        return getter == null ? null : getter.aesDecode(originContent, keyString, ivString);
    }


    public Context getContext() {
        Context context = null;
        try {
            context = AppContext.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Returns the cached value, possibly null; a miss starts a throttled fetch whose result
     * reaches the cache later, not this return value. The fetch uses the request argument but the
     * stored log.
     */
    public String getSignOrFetch(IHotFixHttpRequest request, IHotFixGetter getter, IHotFixLog log) {
        String ret = cache.get();
        if (TextUtils.isEmpty(ret)) {
            if (shouldRefresh()) {
                chain.fetch(request, getUserAgent(), this.log);
            }
        }
        return ret;
    }

    @Override
    public void onParseError(int errCode) {
        String message = "sign onParseError: " + errCode;
        AntiLog.KillLog();
        clearCache();
    }

    @Override
    public void onSuccess(String signFun) {
        AntiLog.KillLog();
        cacheSign(signFun);
    }

    public String getCachedSign() {
        return cache.get();
    }

    /**
     * Acts only while no request is stored, so the first call with a non-null request wins.
     */
    public void init(IHotFixHttpRequest request, IHotFixGetter getter, IHotFixLog log) {
        if (this.request == null) {
            this.request = request;
            this.getter = getter;
            this.log = log;
            start(request, getter, log);
        }
    }

    @Override
    public String getMainHost() {
        return getter == null?null: getter.getMainHost();
    }
}
