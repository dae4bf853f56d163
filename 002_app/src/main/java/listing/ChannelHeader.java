/*
 * Abstract LoadMoreViewHelper subtype that adds no members of its own.
 */
package listing;

import app.loadmore.LoadMoreViewHelper;

public abstract class ChannelHeader extends LoadMoreViewHelper {
}
