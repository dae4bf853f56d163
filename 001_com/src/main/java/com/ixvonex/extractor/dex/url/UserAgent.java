/*
 * Resolves the device browser user-agent string once and caches it statically after escaping
 * non-ASCII characters. On API 21 and above WebSettings is asked first, and older versions use the
 * http.agent system property. An empty result falls back to building a WebView, which must happen
 * on the main thread, so off that thread the lookup is posted there and reported through the
 * callback. randomUserAgent builds a desktop-style string from random version numbers instead.
 */
package com.ixvonex.extractor.dex.url;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgent {

    /**
     * Holds the escaped but unstripped value. It stays "" until a lookup succeeds, and an empty
     * value triggers a fresh lookup.
     */
    private static String userAgent = "";

    interface Callback {
	void onUserAgent(String userAgent);
    }


    public static String getUserAgent(final Callback callback) {
	// A cached value is returned at once with the "; wv" marker removed, and the callback is not
	// invoked.
	if (!TextUtils.isEmpty(userAgent)) {
	    return stripWebViewMarker(UserAgent.userAgent);
	}
	String userAgentCandidate;
	if (Build.VERSION.SDK_INT >= 21) {
	    userAgentCandidate = getWebSettingsUserAgent();
	} else {
	    userAgentCandidate = getSystemUserAgent();
	}
	if (TextUtils.isEmpty(userAgentCandidate)) {
	    // Off the main thread the posted task fills the cache later, while this call goes on with
	    // the empty candidate and returns "".
	    if (Looper.myLooper() == Looper.getMainLooper()) {
		userAgentCandidate = getWebViewUserAgent();
	    } else {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
		    @Override public void run() {
			userAgent = escapeUnicode(getWebViewUserAgent());
			if (callback != null) {
			    callback.onUserAgent(userAgent);
			}
		    }
		});
	    }
	}
	// Reached with null only when the system property is unset, in which case nothing is cached.
	if (userAgentCandidate == null) {
	    return "";
	}
	UserAgent.userAgent = escapeUnicode(userAgentCandidate);
	userAgentCandidate = stripWebViewMarker(UserAgent.userAgent);
	return userAgentCandidate;
    }

    /**
     * Returns the escaped value still containing any "; wv" marker, unlike getUserAgent. A lookup
     * started off the main thread can leave it "" for now.
     */
    public static String getCachedUserAgent() {
	if (TextUtils.isEmpty(userAgent)) {
	    getUserAgent(null);
	}
	return userAgent;
    }

    private static String escapeUnicode(String user_agent) {
	if (user_agent == null) {
	    return "";
	}
	StringBuffer sb = new StringBuffer();
	for (int i = 0, len = user_agent.length(); i < len; i++) {
	    char c = user_agent.charAt(i);
	    if (c > 31 && c < 127) {
		sb.append(c);
	    } else {
		sb.append(String.format("\\u%04x", (int) c));
	    }
	}
	return sb.toString();
    }

    /**
     * Each nextIntInRange excludes its upper bound, so the first OS part ranges from 8 to 10 and
     * the Chrome major version from 57 to 84.
     */
    public static String randomUserAgent() {
	return "Mozilla/5.0 (" + "Macintosh; Intel Mac OS X "
	    + RandomUtils.nextIntInRange(8, 11)
	    + "_" + RandomUtils.nextIntInRange(4, 13)
	    + "_" + RandomUtils.nextIntInRange(1, 6)
	    + ") AppleWebKit/"
	    + RandomUtils.nextIntInRange(500, 550)
	    + "." + RandomUtils.nextIntInRange(30, 35)
	    + " (KHTML, like Gecko) Chrome/"
	    + RandomUtils.nextIntInRange(57, 85)
	    + "." + RandomUtils.nextIntInRange(0, 10)
	    + "." + RandomUtils.nextIntInRange(1000, 3072)
	    + RandomUtils.nextIntInRange(70, 120)
	    + " Safari/"
	    + RandomUtils.nextIntInRange(500, 550)
	    + "." + RandomUtils.nextIntInRange(30, 35);
    }

    /**
     * Removes every "; wv" occurrence, turning "(Linux; Android 10; wv)" into "(Linux; Android
     * 10)". Null passes through.
     */
    private static String stripWebViewMarker(String userAgentCandidate) {
	if (userAgentCandidate == null) {
	    return userAgentCandidate;
	}
	if (userAgentCandidate.contains("; wv")) {
	    return userAgentCandidate.replace("; wv", "");
	}
	return userAgentCandidate;
    }


    /////////////////////////////////////////////////////////////////////////////////
    // Uses System properties to get User Agent
    /////////////////////////////////////////////////////////////////////////////////

    private static String getSystemUserAgent() {
	return System.getProperty("http.agent");
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Uses WebSettings to get User Agent
    /////////////////////////////////////////////////////////////////////////////////

    @TargetApi(17) private static String getWebSettingsUserAgent() {
	try {
	    Context context = AppContext.getContext();
	    return context == null ? getSystemUserAgent() : WebSettings.getDefaultUserAgent(context);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	return getSystemUserAgent();
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Uses WebView to get User Agent
    /////////////////////////////////////////////////////////////////////////////////

    private static String getWebViewUserAgent() {
	// Creating a WebView requires the main thread, which getUserAgent ensures before calling this.
	Context context = AppContext.getContext();
	if (context == null) {
	    return "";
	}
	return new WebView(context).getSettings().getUserAgentString();
    }
}
