/*
 * Wires a WebView to a WebViewCallbacks model: on binding a new model it enables JavaScript and
 * DOM storage, installs clients that forward page events to that model, and loads its page url.
 * Setting the model marks bit 1 and invalidateAll bit 2; executeBindings clears both without
 * reading them, and the loadedModel check alone decides whether anything is done.
 */
package app.webview.layout;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;
import web.WebViewCallbacks;

/**
 * Binding of layout_webview: its WebView loads the page of the view model (33) and reports the
 * page's progress, starts, finishes and links back to it.
 */
public class LayoutWebviewBinding extends ViewDataBinding {
    public final WebView webView;
    public WebViewCallbacks viewModel;
    /**
     * The model whose clients are installed; compared by identity to skip repeat binds.
     */
    private WebViewCallbacks loadedModel;
    private long mDirtyFlags = -1L;

    public LayoutWebviewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange declines every change.
        super(bindingComponent, root, 0);
        this.webView = root.findViewById(R.id.web_view);
        // Tags the root with this binding so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setViewModel(WebViewCallbacks viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 33) {
            return false;
        }
        setViewModel((WebViewCallbacks) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        final WebViewCallbacks model = this.viewModel;
        // Each view model's page is loaded once, however often the binding runs.
        if (model == null || model == loadedModel) {
            // A null model leaves the clients of any earlier model in place.
            return;
        }
        // Marked before the load, so a url that is null now is not loaded on a later pass for the
        // same model.
        loadedModel = model;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The clients capture this model; a new model gets new clients on its own first pass.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                model.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                model.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                model.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                model.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The model's answer decides whether the WebView itself goes on to load the url.
                return model.shouldOverrideUrlLoading(view, url);
            }
        });
        if (model.getPageUrl() != null) {
            webView.loadUrl(model.getPageUrl());
        }
    }
}
