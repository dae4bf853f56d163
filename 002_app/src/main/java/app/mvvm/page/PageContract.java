package app.mvvm.page;

import zi.ShareIntentProvider;

/**
 * Marker contract that only adds ShareIntentProvider.
 */
public interface PageContract extends ShareIntentProvider {

}
