/*
 * Declares a single query, isOpen, that reports whether something is open.
 */
package app.config4;

public interface Openable {
  boolean isOpen();
}
