/*
 * Consumer of one value whose accept may throw IOException.
 */
package util.functional;

import java.io.IOException;

public interface IoConsumer<T> {
  void accept(T param) throws IOException;
}
