/*
 * A Future marker type that adds no methods of its own.
 */
package util.concurrent;

import java.util.concurrent.Future;

public interface ValueFuture<V> extends Future<V> {
}
