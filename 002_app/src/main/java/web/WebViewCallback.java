/*
 * Callbacks that a WebView host answers: page start, progress, finish and title events, and the
 * URL-loading decision. It also provides the current URL, a pending script result paired with a
 * String, and a settable listener that takes a String.
 */
package web;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.binder.ViewModelOwner;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface  WebViewCallback  extends ViewModelOwner {
    abstract Pair<Object, String> getPendingJsResult();

    abstract String getCurrentUrl();

    abstract void setUrlListener(Function1<? super String, Unit> listener);

    abstract void onProgressChanged(WebView view, int newProgress);

    abstract void onPageStarted(WebView view, String url, Bitmap favicon);

    abstract boolean shouldOverrideUrlLoading(WebView view, String url);

    abstract void onPageFinished(WebView view, String url);

    abstract void onReceivedTitle(WebView view, String title); 
}
