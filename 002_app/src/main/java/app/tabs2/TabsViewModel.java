package app.tabs2;

import app.lifecycle2.ObservableValue;

import java.util.List;

public interface TabsViewModel {
	/**
	 * Exposes the tab items wrapped in ObservableValue rather than as a plain list.
	 */
	ObservableValue<List<ShareTabEntity>> getItems();
}
