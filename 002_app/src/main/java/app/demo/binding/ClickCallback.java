package app.demo.binding;

import android.view.View;

import app.binder.ViewModelOwner;

/**
 * Implementers supply the binding variable ids of an item row (the callback, the item, the
 * fragment manager, the selected flag) and handle a click on an item of type T.
 */
public interface ClickCallback<T extends BindableItem> extends ViewModelOwner {
	int getCallbackVariableId();

	int getItemVariableId();

	int getFragmentManagerVariableId();

	int getSelectedVariableId();

	void onItemClick(View view, T item);
}
