/*
 * Implements ShareContext and adds no members or behavior of its own.
 */
package adblock.share;

import app.tabs2.ShareContext;

public final class EmptyBottomSheetHandler implements ShareContext {
}
