/*
 * Extends BaseListener without adding any methods of its own.
 */
package app.extractor;

import app.viewmodel.provider.BaseListener;

public interface Listener extends BaseListener {
}
