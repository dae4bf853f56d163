/*
 * Data-binding base for a layout holding a WebView: the constructor fixes the view reference, and
 * subclasses implement setViewModel for the public viewModel field.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import web.WebViewCallback;

abstract public class WebViewBinding extends ViewDataBinding {

	public final WebView webView;

	public WebViewCallback viewModel;

	public abstract void setViewModel(final WebViewCallback viewModel);

	public WebViewBinding(Object bindingComponent, View root, int localFieldCount, WebView webViewParam){
		super(bindingComponent, root, localFieldCount);

		webView = webViewParam;
	}
}
