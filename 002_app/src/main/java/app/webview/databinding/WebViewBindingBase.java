/*
 * Abstract base binding that holds the top and bottom views and the WebViewCallbacks variable.
 * Subclasses implement setViewModel; in WebViewBinding, that method also marks the binding dirty
 * and requests a rebind.
 */
package app.webview.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import web.WebViewCallbacks;

public abstract class WebViewBindingBase extends ViewDataBinding {
public final View topView;
public final View bottomView;
public WebViewCallbacks viewModel;
public WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View topView, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topView = topView;
    this.bottomView = bottomView;
}
public abstract void setViewModel(WebViewCallbacks viewModel);
}
