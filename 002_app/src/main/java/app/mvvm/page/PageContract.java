/*
 * Marker interface that adds nothing to ShareIntentProvider.
 */
package app.mvvm.page;

import shareintent.ShareIntentProvider;

public interface PageContract extends ShareIntentProvider {

}
