/*
 * Marker interface with no methods and one shared anonymous instance, EMPTY.
 */
package io.body;

public interface EmptyMarker {

  EmptyMarker EMPTY = new EmptyMarker() {
  };

}
