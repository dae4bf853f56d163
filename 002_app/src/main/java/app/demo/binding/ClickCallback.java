package app.demo.binding;

import android.view.View;

import app.binder.ViewModelOwner;

/**
 * Implementers supply width, height, spacing and layout resource, then bind each item of type T
 * into a view.
 */
public interface ClickCallback<T extends BindableItem> extends ViewModelOwner {
	int getWidth();

	int getHeight();

	int getSpacing();

	int getLayoutRes();

	void bind(View view, T item);
}
